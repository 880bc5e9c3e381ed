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
public final class WorkConfigurationProvider implements Factory<Configuration> {
  private final Provider<MapWorkerFactory> contextProvider;

  public WorkConfigurationProvider(Provider<MapWorkerFactory> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Configuration get() {
    return provideWorkConfiguration(contextProvider.get());
  }

  public static WorkConfigurationProvider create(Provider<MapWorkerFactory> contextProvider) {
    return new WorkConfigurationProvider(contextProvider);
  }

  public static Configuration provideWorkConfiguration(MapWorkerFactory workerFactory) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkConfiguration(workerFactory));
  }
}
