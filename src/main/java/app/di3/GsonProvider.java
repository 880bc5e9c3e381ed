package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out AppModule's Gson; the holder class creates the factory lazily, and a null
 * serializer throws when provided.
 */
public final class GsonProvider implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static GsonProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getSerializer());
  }

  private static abstract class InstanceHolder {
    private static final GsonProvider INSTANCE = new GsonProvider();
  }
}
