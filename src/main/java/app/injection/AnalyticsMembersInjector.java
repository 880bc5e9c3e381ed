/*
 * Static setter that stores an analytics tracker into a TermsFragment's trackingClient field.
 */
package app.injection;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class AnalyticsMembersInjector implements MembersInjector<TermsFragment> {
    public static void injectAnalytics(TermsFragment instance, AnalyticsTracker analytics) {
        instance.trackingClient = analytics;
    }
}
