package app.ui.account;

import analytics.AnalyticsTracker;

import xs.a_2;

/**
 * Sets the fragment's analytics field directly. The field must stay visible to this package.
 */
public abstract class AccountFragmentMembersInjector implements a_2<AccountSettingsFragment> {
   public static void injectAnalytics(AccountSettingsFragment instance, AnalyticsTracker analytics) {
      instance.analytics = analytics;
   }
}
