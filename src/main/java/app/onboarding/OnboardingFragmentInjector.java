package app.onboarding;

import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Static setters that assign the two package-private dependency fields of OnboardingFragment; each
 * call overwrites the earlier value.
 */
public abstract class OnboardingFragmentInjector implements MembersInjector {

  public static void injectPreferencesManager(OnboardingFragment instance, PreferencesManager value) {
    instance.preferencesManager = value;
  }

  public static void injectAnalytics(OnboardingFragment instance, AnalyticsTracker value) {
    instance.analytics = value;
  }
}
