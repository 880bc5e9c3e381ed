/*
 * Static helper that stores the analytics tracker in the analytics field of an
 * AccountSettingsFragment.
 */
package app.ui.account;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class AccountFragmentMembersInjector implements MembersInjector<AccountSettingsFragment> {
   public static void injectAnalytics(AccountSettingsFragment instance, AnalyticsTracker analytics) {
      instance.analytics = analytics;
   }
}
