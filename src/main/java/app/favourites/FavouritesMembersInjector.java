package app.favourites;

import analytics.AnalyticsTracker;

import com.mivobex.data.preferences.PreferencesManager;

import split.FeatureToggle;

import dagger.MembersInjector;

/**
 * Static setters that write straight into FavouritesFragment fields, so those fields must be
 * reachable from this package.
 */
public abstract class FavouritesMembersInjector implements MembersInjector<FavouritesFragment> {
    /**
     * The FeatureToggle is stored in contentHelper despite the method and parameter names.
     */
    public static void injectRouter(FavouritesFragment instance, FeatureToggle windowHelper) {
        instance.contentHelper = windowHelper;
    }

    public static void injectPreferences(FavouritesFragment instance, PreferencesManager preferences) {
        instance.preferencesManager = preferences;
    }

    public static void injectAnalytics(FavouritesFragment instance, AnalyticsTracker analytics) {
        instance.trackingClient = analytics;
    }
}
