/*
 * Assigns each dependency of BookingDetailsFragment through a static setter, one per field. The
 * fragment's onAttach starts injection through the repository component. The setters write the
 * fields directly, which is why those fields are package-private.
 */
package app.booking;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.network.interactors.OrderInteractor;
import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;
import dagger.MembersInjector;
import split.FeatureToggle;

public abstract class BookingDetailsInjector implements MembersInjector<BookingDetailsFragment> {
    public static void injectInteractor(BookingDetailsFragment instance, OrderInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectConfigProvider(BookingDetailsFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }

    public static void injectFeatureToggle(BookingDetailsFragment instance, FeatureToggle featureToggle) {
        instance.featureToggle = featureToggle;
    }

    public static void injectPreferences(BookingDetailsFragment instance, PreferencesManager preferences) {
        instance.preferences = preferences;
    }

    public static void injectAnalytics(BookingDetailsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
