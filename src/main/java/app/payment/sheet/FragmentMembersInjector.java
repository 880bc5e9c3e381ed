/*
 * Static setters used by member injection to place the analytics tracker, a view-model factory and
 * the AppPlugin into a BuyAppointmentExtensionSheet; each one writes a single field directly.
 */
package app.payment.sheet;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import app.startup.AppPlugin;

import dagger.MembersInjector;

public abstract class FragmentMembersInjector implements MembersInjector {

    /**
     * Injects instances into class members
     *
     * @param fragment the instance into which members are injected
     */
    public static void injectTracker(BuyAppointmentExtensionSheet fragment, AnalyticsTracker tracker) {
        fragment.trackingClient = tracker;
    }

    public static void injectViewModelFactory(BuyAppointmentExtensionSheet fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * The AppPlugin is stored in the sheet's networkClient field.
     */
    public static void injectSession(BuyAppointmentExtensionSheet fragment, AppPlugin networkClient) {
        fragment.networkClient = networkClient;
    }

}
