/*
 * Static member-injection helpers that assign a tracking client and a view-model factory straight
 * into a RebookCancelledAppointmentFragment's fields. Those fields must be visible to this
 * package, and nothing here checks for null.
 */
package app.booking;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class RebookCancelledAppointmentInjector implements MembersInjector {

    public static void injectTrackingClient(RebookCancelledAppointmentFragment injectable,
                                                 AnalyticsTracker trackingClient) {
        injectable.trackingClient = trackingClient;
    }

    public static void injectViewModelFactory(RebookCancelledAppointmentFragment injectable,
                                              ViewModelProvider.Factory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
