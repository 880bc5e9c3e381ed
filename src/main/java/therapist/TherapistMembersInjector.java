/*
 * Dagger members-injection helpers that set a TherapistDetailsFragment's analytics tracker field
 * and image URL builder field.
 */
package therapist;

import app.booking.support.ImageUrlBuilder;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class TherapistMembersInjector implements MembersInjector {
  /**
   * Stores the given AnalyticsTracker in the fragment's analyticsTracker field.
   */
  public static void injectAnalyticsTracker(TherapistDetailsFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectImagesUrlsHelper(TherapistDetailsFragment instance,
      ImageUrlBuilder imageUrlBuilder) {
    // The ImageUrlBuilder goes into the field named imagesUrlsHelper.
    instance.imagesUrlsHelper = imageUrlBuilder;
  }
}
