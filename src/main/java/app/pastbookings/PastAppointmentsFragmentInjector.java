/*
 * Assigns the analytics tracker straight into PastAppointmentsFragment's package-visible field,
 * for use by dependency injection.
 */
package app.pastbookings;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

public abstract class PastAppointmentsFragmentInjector implements MembersInjector {

	public static void injectAnalyticsTracker(PastAppointmentsFragment fragment, AnalyticsTracker analyticsTracker) {
		fragment.analyticsTracker = analyticsTracker;
	}
}
