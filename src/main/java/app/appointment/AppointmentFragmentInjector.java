/*
 * Dagger member-injection helpers that write each dependency straight into AppointmentFragment's
 * package-level fields; they are reached from the repository component's injectAppointment call in
 * onAttach. Each setter assigns one field with no checks, so a null argument leaves that field
 * null, and the writes depend on those fields staying visible within this package.
 */
package app.appointment;

import androidx.lifecycle.ViewModelProvider;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import split.FeatureToggle;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class AppointmentFragmentInjector implements MembersInjector<AppointmentFragment> {
  public static void injectViewModelFactory(
      AppointmentFragment target, ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }

  public static void injectTracker(AppointmentFragment target,
      AnalyticsTracker tracker) {
    target.tracker = tracker;
  }

  public static void injectPreferences(AppointmentFragment target,
      PreferencesManager preferences) {
    target.preferencesManager = preferences;
  }

  public static void injectConfigProvider(AppointmentFragment target,
      ConfigProvider configProvider) {
    target.configProvider = configProvider;
  }

  public static void injectHelper(AppointmentFragment target,
      FeatureToggle helper) {
    target.helper = helper;
  }
}
