/*
 * Builds BasketViewModel instances for Dagger from a ConfigProvider and a PreferencesManager. An
 * instance keeps the two providers and resolves both on each get call. The static create wraps
 * providers in a new factory, and newInstance calls the view model's constructor directly with
 * ready values.
 */
package app.basket;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigPreferencesFactory implements Factory<BasketViewModel> {
  private final Provider<ConfigProvider> configProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public ConfigPreferencesFactory(Provider<ConfigProvider> configProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.configProvider = configProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public BasketViewModel get() {
    // Both providers are asked again on every call, and a new view model is constructed each time.
    return newInstance(configProvider.get(), preferencesManagerProvider.get());
  }

  public static ConfigPreferencesFactory create(Provider<ConfigProvider> configProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new ConfigPreferencesFactory(configProvider, preferencesManagerProvider);
  }

  public static BasketViewModel newInstance(ConfigProvider configProvider,
      PreferencesManager preferencesManager) {
    return new BasketViewModel(configProvider, preferencesManager);
  }
}
