package ratings;

import analytics.AnalyticsTracker;

import xs.a_2;

public abstract class RatingFragmentInjector implements a_2 {
  public static void injectOrderManager(TherapistRatingFragment instance,
      AnalyticsTracker orderManager) {
    instance.orderManager = orderManager;
  }
}
