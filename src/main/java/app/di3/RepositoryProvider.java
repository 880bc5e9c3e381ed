package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out AppModule's Gson; the holder class creates the factory lazily, and a null
 * serializer throws when provided.
 */
public final class RepositoryProvider implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideRepository();
  }

  public static RepositoryProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideRepository() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getSerializer());
  }

  private static abstract class InstanceHolder {
    private static final RepositoryProvider INSTANCE = new RepositoryProvider();
  }
}
