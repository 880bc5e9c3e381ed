/*
 * Dagger members-injection helpers that assign a DaySelectionFragment's view-model factory and
 * analytics tracker directly to its fields; both fields must therefore be visible from this
 * package.
 */
package app.di6;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class FragmentInjector implements MembersInjector<
    DaySelectionFragment> {
  public static void injectViewModelFactory(DaySelectionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTracker(DaySelectionFragment instance, AnalyticsTracker tracker) {
    instance.trackingClient = tracker;
  }
}
