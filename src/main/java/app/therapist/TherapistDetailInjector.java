/*
 * Static setters that each write one injected dependency into a package-private field of
 * TherapistDetailFragment. The fragment uses these fields only after its onAttach has run
 * injection.
 */
package app.therapist;

import analytics.AnalyticsTracker;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import dagger.MembersInjector;

/**
 * Abstract and used only through its static methods.
 */
public abstract class TherapistDetailInjector implements MembersInjector {
    public static void injectConfigProvider(TherapistDetailFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }

    public static void injectPreferencesManager(TherapistDetailFragment instance,
                                                PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    public static void injectAnalytics(TherapistDetailFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
