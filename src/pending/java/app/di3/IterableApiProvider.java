package app.di3;

import com.iterable.iterableapi.IterableApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory: each get() asks AppModule.instance again, and a null g_2 throws instead of
 * being injected.
 */
public final class IterableApiProvider implements Factory<g_2> {
  @Override
  public g_2 get() {
    return provideIterableApi();
  }

  public static IterableApiProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static g_2 provideIterableApi() {
    return Preconditions.checkNotNullFromProvides(AppModule.instance.getIterableApi());
  }

  private static abstract class InstanceHolder {
    private static final IterableApiProvider INSTANCE = new IterableApiProvider();
  }
}
