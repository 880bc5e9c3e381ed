package app.di3;

import tasks.Serializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out AppModule's Serializer; the holder class creates the factory lazily, and a null
 * serializer throws when provided.
 */
public final class RepositoryProvider implements Factory<Serializer> {
  @Override
  public Serializer get() {
    return provideRepository();
  }

  public static RepositoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Serializer provideRepository() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSerializer());
  }

  private static abstract class InstanceHolder {
    private static final RepositoryProvider INSTANCE = new RepositoryProvider();
  }
}
