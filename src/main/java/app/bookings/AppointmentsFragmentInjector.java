/*
 * Member-injection helper that writes the analytics tracker straight into the tabs fragment's
 * package-visible field.
 */
package app.bookings;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class AppointmentsFragmentInjector implements MembersInjector {

    public static void injectAnalytics(AppointmentsTabsFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
