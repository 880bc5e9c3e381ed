package app.di3;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Resolves a Context on every get() and asks AppModule for the WorkManager; a null result throws
 * when provided, not later when used.
 */
public final class StorageProvider implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  public StorageProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideStorage(contextProvider.get());
  }

  public static StorageProvider create(Provider<Context> contextProvider) {
    return new StorageProvider(contextProvider);
  }

  public static WorkManager provideStorage(Context contextProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkManager(contextProvider));
  }
}
