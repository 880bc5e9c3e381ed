/*
 * Assigns the given AnalyticsTracker to a BookingSummaryFragment's trackingClient field as a
 * static member-injection helper.
 */
package app.booking5;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class ChatInjector implements MembersInjector {
    public static void inject(BookingSummaryFragment instance, AnalyticsTracker trackingClient) {
        instance.trackingClient = trackingClient;
    }
}
