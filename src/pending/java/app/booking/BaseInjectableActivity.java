package app.booking;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import xs.a_2;

/**
 * Static setters for the fragment's fields. They must run before the fragment reads trackingClient
 * or viewModelFactory.
 */
public abstract class BaseInjectableActivity implements a_2 {

    public static void injectDispatchingInjector(RebookCancelledAppointmentFragment injectable,
                                                 AnalyticsTracker clients) {
        injectable.trackingClient = clients;
    }

    public static void injectViewModelFactory(RebookCancelledAppointmentFragment injectable,
                                              ViewModelProvider.Factory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
