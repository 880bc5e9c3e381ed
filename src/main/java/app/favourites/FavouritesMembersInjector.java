/*
 * Static setters that store a feature toggle, a preferences manager and an analytics tracker into
 * the matching fields of a FavouritesFragment; each one only assigns its argument.
 */
package app.favourites;

import analytics.AnalyticsTracker;

import com.mivobex.data.preferences.PreferencesManager;

import split.FeatureToggle;

import dagger.MembersInjector;

public abstract class FavouritesMembersInjector implements MembersInjector<FavouritesFragment> {
    public static void injectFeatureToggle(FavouritesFragment instance, FeatureToggle featureToggle) {
        instance.featureToggle = featureToggle;
    }

    public static void injectPreferences(FavouritesFragment instance, PreferencesManager preferences) {
        instance.preferencesManager = preferences;
    }

    /**
     * The tracker goes into the field named trackingClient, not into a field named after
     * analytics.
     */
    public static void injectAnalytics(FavouritesFragment instance, AnalyticsTracker analytics) {
        instance.trackingClient = analytics;
    }
}
