/*
 * Static helpers that assign a SlotSelectionFragment's analytics tracker and view-model factory,
 * one field each, so both must run before the fragment first reads those fields.
 */
package slotselection;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

/**
 * Targets SlotSelectionFragment, whose trackingClient and viewModelFactory must stay
 * package-visible.
 */
public abstract class SlotSelectionFragmentInjector implements MembersInjector {
  public static void injectAnalytics(SlotSelectionFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.trackingClient = analyticsTracker;
  }

  public static void injectViewModelFactory(SlotSelectionFragment instance,
      ViewModelProvider.Factory factory) {
    // The factory is stored without a null check.
    instance.viewModelFactory = factory;
  }
}
