package app.di3;

import android.content.Context;

import work.WorkScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves a Context on every get() and asks AppModule for the WorkScheduler; a null result throws
 * when provided, not later when used.
 */
public final class StorageProvider implements Factory<WorkScheduler> {
  private final Provider<Context> contextProvider;

  public StorageProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkScheduler get() {
    return provideStorage(contextProvider.get());
  }

  public static StorageProvider create(Provider<Context> contextProvider) {
    return new StorageProvider(contextProvider);
  }

  public static WorkScheduler provideStorage(Context contextProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkManager(contextProvider));
  }
}
