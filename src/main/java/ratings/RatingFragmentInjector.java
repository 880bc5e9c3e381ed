/*
 * Assigns the injected AnalyticsTracker to TherapistRatingFragment's orderManager field, which the
 * fragment later uses to track a rated booking.
 */
package ratings;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class RatingFragmentInjector implements MembersInjector {
  public static void injectOrderManager(TherapistRatingFragment instance,
      AnalyticsTracker orderManager) {
    instance.orderManager = orderManager;
  }
}
