package app.booking;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Static setters for the fragment's fields. They must run before the fragment reads trackingClient
 * or viewModelFactory.
 */
public abstract class BaseInjectableActivity implements MembersInjector {

    public static void injectDispatchingInjector(RebookCancelledAppointmentFragment injectable,
                                                 AnalyticsTracker clients) {
        injectable.trackingClient = clients;
    }

    public static void injectViewModelFactory(RebookCancelledAppointmentFragment injectable,
                                              ViewModelProvider.Factory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
