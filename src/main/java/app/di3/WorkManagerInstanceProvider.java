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
public final class WorkManagerInstanceProvider implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  public WorkManagerInstanceProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManagerInstance(contextProvider.get());
  }

  public static WorkManagerInstanceProvider create(Provider<Context> contextProvider) {
    return new WorkManagerInstanceProvider(contextProvider);
  }

  public static WorkManager provideWorkManagerInstance(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkManager(context));
  }
}
