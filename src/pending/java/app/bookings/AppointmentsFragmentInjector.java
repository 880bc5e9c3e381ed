package app.bookings;

import analytics.AnalyticsTracker;

import xs.a_2;

public abstract class AppointmentsFragmentInjector implements a_2 {

    /**
     * Sets the field directly, so analytics must stay visible within this package.
     */
    public static void injectAnalytics(AppointmentsTabsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
