/*
 * Static helpers that assign the analytics tracker and the view-model factory straight onto fields
 * of a BasketBottomSheetFragment, so those fields must be accessible from this package.
 */
package app.basket;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class FragmentMembersInjector implements MembersInjector<BasketBottomSheetFragment> {
   public static void injectAnalytics(BasketBottomSheetFragment instance, AnalyticsTracker analytics) {
      instance.analytics = analytics;
   }

   public static void injectViewModelFactory(BasketBottomSheetFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
