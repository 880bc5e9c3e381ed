/*
 * Fills four DiscoverFragment fields, using one static method per dependency. Each method writes
 * its argument straight into the field with no null check, so a null is stored as given. The
 * methods share no state and need no order among themselves.
 */
package discover;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import app.deeplink3.DeepLinkHandler;

import split.FeatureToggle;

import dagger.MembersInjector;

/**
 * Static setters that fill DiscoverFragment fields. They only assign, so they must run before the
 * fragment reads those fields.
 */
public abstract class DiscoverFragmentInjector implements MembersInjector {

    public static void injectConfigProvider(DiscoverFragment discoverFragment, ConfigProvider configProvider) {
        discoverFragment.configProvider = configProvider;
    }

    public static void injectDeepLinksManager(DiscoverFragment discoverFragment, DeepLinkHandler deepLinkHandler) {
        // The DeepLinkHandler is stored in the field named deepLinksManager.
        discoverFragment.deepLinksManager = deepLinkHandler;
    }

    public static void injectFeatureToggle(DiscoverFragment discoverFragment, FeatureToggle featureToggle) {
        discoverFragment.featureToggle = featureToggle;
    }

    public static void injectPreferences(DiscoverFragment discoverFragment, PreferencesManager preferencesManager) {
        discoverFragment.preferencesManager = preferencesManager;
    }
}
