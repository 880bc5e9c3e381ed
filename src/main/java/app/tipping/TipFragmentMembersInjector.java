/*
 * Injector that sets TipFragment's package-visible analytics field and holds no state of its own.
 */
package app.tipping;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class TipFragmentMembersInjector implements MembersInjector<TipFragment> {
  public static void injectAnalytics(TipFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
