/*
 * Static setters that copy each injected dependency into the matching field of a ChatFragment,
 * with one method per field. Each method only assigns, with no check, so a null argument leaves
 * that field null. The fields are written directly, so they must be visible from this package and
 * keep these names.
 */
package app.chat2;

import androidx.lifecycle.ViewModelProvider;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import app.booking.support.ImageUrlBuilder;

import analytics.AnalyticsTracker;

import split.FeatureToggle;

import dagger.MembersInjector;

public abstract class FieldInjector implements MembersInjector {
  public static void injectConfigProvider(ChatFragment instance,
      ConfigProvider configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectFeatureFlags(ChatFragment instance, FeatureToggle featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectImagesUrlsHelper(ChatFragment instance,
      ImageUrlBuilder imagesUrlsHelper) {
    instance.imagesUrlsHelper = imagesUrlsHelper;
  }

  public static void injectPreferencesManager(ChatFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectTrackingClient(ChatFragment instance,
      AnalyticsTracker trackingClient) {
    instance.trackingClient = trackingClient;
  }

  public static void injectViewModelFactory(ChatFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
