package app.therapists2;

import analytics.AnalyticsTracker;

import xs.a_2;

public abstract class TherapistsFragmentInjector implements a_2<TherapistsFragment> {

  /**
   * Assigns the field directly, so analytics must stay visible to this package.
   */
  public static void injectAnalytics(TherapistsFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
