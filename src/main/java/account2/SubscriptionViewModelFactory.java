/*
 * Dagger factory that builds a new SubscriptionViewModel from four injected dependencies. Every
 * get() resolves the untyped Providers again and casts their values to ApiService, AppPlugin,
 * ConfigProvider and PreferencesManager in that order. The providers must therefore be passed to
 * the constructor or to create in the same order. A provider that yields another type fails with
 * ClassCastException.
 */
package account2;

import api.ApiService;
import app.startup.AppPlugin;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SubscriptionViewModelFactory implements Factory<SubscriptionViewModel> {
  private final Provider serviceProvider;

  private final Provider apiProvider;

  private final Provider configProvider;

  private final Provider preferencesProvider;

  public SubscriptionViewModelFactory(Provider serviceProvider, Provider apiProvider,
      Provider configProvider, Provider preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    return newInstance((ApiService) serviceProvider.get(), (AppPlugin) apiProvider.get(),
        (ConfigProvider) configProvider.get(), (PreferencesManager) preferencesProvider.get());
  }

  public static SubscriptionViewModelFactory create(Provider serviceProvider, Provider apiProvider,
      Provider configProvider, Provider preferencesProvider) {
    return new SubscriptionViewModelFactory(serviceProvider, apiProvider, configProvider, preferencesProvider);
  }

  /**
   * Skips the providers, so a caller that already holds the four dependencies can build the view
   * model directly.
   */
  public static SubscriptionViewModel newInstance(ApiService service, AppPlugin api,
      ConfigProvider configProvider, PreferencesManager preferencesManager) {
    return new SubscriptionViewModel(service, api, configProvider, preferencesManager);
  }
}
