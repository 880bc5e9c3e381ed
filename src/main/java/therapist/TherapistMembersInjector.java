package therapist;

import app.booking.support.ImageUrlBuilder;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class TherapistMembersInjector implements MembersInjector {
  /**
   * Stores the given AnalyticsTracker in the fragment's analyticsTracker field.
   */
  public static void injectTherapistHelper(TherapistDetailsFragment instance,
      AnalyticsTracker therapistHelper) {
    instance.analyticsTracker = therapistHelper;
  }

  /**
   * Stores the given ImageUrlBuilder in the fragment's imagesUrlsHelper field.
   */
  public static void injectTherapistTracker(TherapistDetailsFragment instance,
      ImageUrlBuilder therapistTracker) {
    instance.imagesUrlsHelper = therapistTracker;
  }
}
