/*
 * Dagger factory that hands out AppModule's ConfigProvider: each get() or provideConfigProvider()
 * call asks AppModule.INSTANCE again, a null result throws instead of being injected, and the
 * holder class builds one shared factory on first use.
 */
package app.di3;

import com.mivobex.data.ConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProviderSource implements Factory<ConfigProvider> {
  @Override
  public ConfigProvider get() {
    return provideConfigProvider();
  }

  public static ConfigProviderSource getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ConfigProvider provideConfigProvider() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getConfigProvider());
  }

  private static abstract class InstanceHolder {
    private static final ConfigProviderSource INSTANCE = new ConfigProviderSource();
  }
}
