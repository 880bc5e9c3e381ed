package app.di3;

import android.content.Context;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Not a singleton: each instance keeps its own Context provider, resolves it on every get(), and
 * fails fast on a null OkHttpClient.
 */
public final class HttpClientProvider implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public HttpClientProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(contextProvider.get());
  }

  public static HttpClientProvider create(Provider<Context> contextProvider) {
    return new HttpClientProvider(contextProvider);
  }

  public static OkHttpClient provideHttpClient(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createHttpClient(context));
  }
}
