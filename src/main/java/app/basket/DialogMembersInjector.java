/*
 * Static helpers that set the analytics tracker and the view-model factory on a BasketFragment;
 * the tracker goes into the fragment's trackingClient field.
 */
package app.basket;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class DialogMembersInjector implements MembersInjector<BasketFragment> {
   public static void injectAnalytics(BasketFragment instance, AnalyticsTracker analytics) {
      instance.trackingClient = analytics;
   }

   public static void injectViewModelFactory(BasketFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
