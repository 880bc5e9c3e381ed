/*
 * Static helpers that place the analytics tracker in the trackingClient field and the view-model
 * factory in the viewModelFactory field of a DiscoverCategoriesFragment.
 */
package app.di.providers;

import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class ActivityMembersInjector implements MembersInjector<DiscoverCategoriesFragment> {
   public static void injectAnalytics(DiscoverCategoriesFragment instance, AnalyticsTracker analytics) {
      instance.trackingClient = analytics;
   }

   public static void injectViewModelFactory(DiscoverCategoriesFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
