/*
 * Static setters that assign CheckoutFragment's four package-private dependencies: config,
 * deep-link handler, preferences and analytics tracker. This is the Dagger MembersInjector
 * pattern. Each setter writes one field directly, so all must run before the fragment's view
 * callbacks read those fields.
 */
package app.booking4;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;
import app.deeplink3.DeepLinkHandler;

import dagger.MembersInjector;

public abstract class CheckoutFragmentInjector implements MembersInjector {
    public static void injectConfigProvider(CheckoutFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }

    public static void injectUrlHandler(CheckoutFragment instance, DeepLinkHandler urlHandler) {
        instance.urlHandler = urlHandler;
    }

    public static void injectPreferencesManager(CheckoutFragment instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    public static void injectTracker(CheckoutFragment instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}
