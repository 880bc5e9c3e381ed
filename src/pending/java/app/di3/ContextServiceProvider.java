package app.di3;

import android.content.Context;

import network.HttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Not a singleton: each instance keeps its own Context provider, resolves it on every get(), and
 * fails fast on a null HttpClient.
 */
public final class ContextServiceProvider implements Factory<HttpClient> {
  private final Provider<Context> contextProvider;

  public ContextServiceProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpClient get() {
    return provideContextService(contextProvider.get());
  }

  public static ContextServiceProvider create(Provider<Context> contextProvider) {
    return new ContextServiceProvider(contextProvider);
  }

  public static HttpClient provideContextService(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createHttpClient(context));
  }
}
