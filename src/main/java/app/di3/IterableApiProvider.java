package app.di3;

import com.iterable.iterableapi.IterableApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory: each get() asks AppModule.instance again, and a null IterableApi throws instead of
 * being injected.
 */
public final class IterableApiProvider implements Factory<IterableApi> {
  @Override
  public IterableApi get() {
    return provideIterableApi();
  }

  public static IterableApiProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static IterableApi provideIterableApi() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getIterableApi());
  }

  private static abstract class InstanceHolder {
    private static final IterableApiProvider INSTANCE = new IterableApiProvider();
  }
}
