package app.di3;

import androidx.work.Configuration;

import app.di.MapWorkerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * contextProvider supplies a MapWorkerFactory that is fetched on each get() and handed to
 * AppModule; a null Configuration throws instead of being injected.
 */
public final class WorkManagerProvider implements Factory<Configuration> {
  private final Provider<MapWorkerFactory> contextProvider;

  public WorkManagerProvider(Provider<MapWorkerFactory> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Configuration get() {
    return provideWorkManager(contextProvider.get());
  }

  public static WorkManagerProvider create(Provider<MapWorkerFactory> contextProvider) {
    return new WorkManagerProvider(contextProvider);
  }

  public static Configuration provideWorkManager(MapWorkerFactory contextProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkConfiguration(contextProvider));
  }
}
