package app.basket;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import xv.a_2;

import zs.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigPreferencesFactory implements d_2<BasketViewModel> {
  private final a_2<ConfigProvider> configProvider;

  private final a_2<PreferencesManager> preferencesManagerProvider;

  public ConfigPreferencesFactory(a_2<ConfigProvider> configProvider,
      a_2<PreferencesManager> preferencesManagerProvider) {
    this.configProvider = configProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public BasketViewModel get() {
    // The argument order must match the BasketViewModel constructor.
    return newInstance(configProvider.get(), preferencesManagerProvider.get());
  }

  public static ConfigPreferencesFactory create(a_2<ConfigProvider> configProvider,
      a_2<PreferencesManager> preferencesManagerProvider) {
    return new ConfigPreferencesFactory(configProvider, preferencesManagerProvider);
  }

  // Builds the view model directly from already resolved dependencies.
  public static BasketViewModel newInstance(ConfigProvider configProvider,
      PreferencesManager preferencesManager) {
    return new BasketViewModel(configProvider, preferencesManager);
  }
}
