/*
 * Dagger member-injection helper that assigns an AnalyticsTracker to TherapistsFragment's
 * package-visible analytics field.
 */
package app.therapists2;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class TherapistsFragmentInjector implements MembersInjector<TherapistsFragment> {

  public static void injectAnalytics(TherapistsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
