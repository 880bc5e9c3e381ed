/*
 * Supplies an AppPlugin to Dagger from AppModule.INSTANCE.getNetworkClient() on every get(). A
 * null return throws instead of being injected, and the one shared factory is built on first use
 * of its holder class.
 */
package app.di3;

import app.startup.AppPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppPluginProvider implements Factory<AppPlugin> {
  @Override
  public AppPlugin get() {
    return provideAppPlugin();
  }

  public static AppPluginProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AppPlugin provideAppPlugin() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getNetworkClient());
  }

  private static abstract class InstanceHolder {
    private static final AppPluginProvider INSTANCE = new AppPluginProvider();
  }
}
