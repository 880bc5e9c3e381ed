/*
 * Static helpers that store an analytics tracker and a ViewModelProvider.Factory on a
 * GridSlotSelectionFragment, each by a single field assignment, so each must run before the
 * fragment reads that field.
 */
package slotselection;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class GridSlotSelectionFragmentInjector implements MembersInjector {
  /**
   * Writes fields directly, so trackingClient and viewModelFactory must stay package-visible.
   */
  public static void injectAnalytics(GridSlotSelectionFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.trackingClient = analyticsTracker;
  }

  public static void injectViewModelFactory(GridSlotSelectionFragment instance,
      ViewModelProvider.Factory factory) {
    // No null check is made, so a null factory is stored as it is.
    instance.viewModelFactory = factory;
  }
}
