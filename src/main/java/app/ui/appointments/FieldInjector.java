/*
 * Dagger members-injection helper that assigns the analytics tracker to the package-visible
 * tracking client field of an AppointmentsFragment.
 */
package app.ui.appointments;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class FieldInjector implements MembersInjector<AppointmentsFragment> {
    public static void injectTrackingClient(AppointmentsFragment instance, AnalyticsTracker trackingClient) {
        instance.trackingClient = trackingClient;
    }
}
