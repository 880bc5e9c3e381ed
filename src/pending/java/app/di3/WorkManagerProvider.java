package app.di3;

import androidx.work.a_2;

import app.di.MapWorkerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * contextProvider supplies a MapWorkerFactory that is fetched on each get() and handed to
 * AppModule; a null a_2 throws instead of being injected.
 */
public final class WorkManagerProvider implements Factory<a_2> {
  private final Provider<MapWorkerFactory> contextProvider;

  public WorkManagerProvider(Provider<MapWorkerFactory> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public a_2 get() {
    return provideWorkManager(contextProvider.get());
  }

  public static WorkManagerProvider create(Provider<MapWorkerFactory> contextProvider) {
    return new WorkManagerProvider(contextProvider);
  }

  public static a_2 provideWorkManager(MapWorkerFactory contextProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.instance.provideWorkConfiguration(contextProvider));
  }
}
