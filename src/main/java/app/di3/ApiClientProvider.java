/*
 * Dagger factory for the app's ApiService: get() and the static provideApiClient() both ask
 * AppModule.INSTANCE on every call, and a null result throws instead of being injected. The holder
 * class creates the one shared factory on first use.
 */
package app.di3;

import api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientProvider implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provideApiClient();
  }

  public static ApiClientProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provideApiClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getApiService());
  }

  private static abstract class InstanceHolder {
    private static final ApiClientProvider INSTANCE = new ApiClientProvider();
  }
}
