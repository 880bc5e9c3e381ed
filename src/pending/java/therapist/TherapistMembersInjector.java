package therapist;

import app.booking.support.ImageUrlBuilder;

import split.FeatureToggle;

import dagger.MembersInjector;

public abstract class TherapistMembersInjector implements MembersInjector {
  /**
   * Stores the given FeatureToggle in the fragment's analyticsTracker field.
   */
  public static void injectTherapistHelper(TherapistDetailsFragment instance,
      FeatureToggle therapistHelper) {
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
