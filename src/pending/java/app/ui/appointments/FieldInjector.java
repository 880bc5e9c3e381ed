package app.ui.appointments;

import analytics.AnalyticsTracker;

import xs.a_2;

public abstract class FieldInjector implements a_2<AppointmentsFragment> {
    /**
     * Sets the tracking client field on the given fragment.
     */
    public static void injectTrackingClient(AppointmentsFragment instance, AnalyticsTracker trackingClient) {
        instance.trackingClient = trackingClient;
    }
}
