/*
 * Static setters used by member injection to place a feature toggle, the analytics tracker and a
 * view-model factory into an AppointmentExtensionsFragment; each one writes a single field
 * directly.
 */
package app.payment.sheet;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import split.FeatureToggle;

import dagger.MembersInjector;

public abstract class ActivityMembersInjector implements MembersInjector {

    /**
     * Injects instances into class members
     *
     * @param fragment the instance into which members are injected
     */
    public static void injectFeatureToggle(AppointmentExtensionsFragment fragment, FeatureToggle featureToggle) {
        // The toggle is stored in the fragment's field named analyticsHelper.
        fragment.analyticsHelper = featureToggle;
    }

    public static void injectTracker(AppointmentExtensionsFragment fragment, AnalyticsTracker trackerClient) {
        fragment.trackingClient = trackerClient;
    }

    public static void injectViewModelFactory(AppointmentExtensionsFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

}
