/*
 * Static setters that assign a GiftCardTabsFragment's config provider and analytics tracker; they
 * reach its package-private fields because they share its package.
 */
package app.giftcard;

import analytics.AnalyticsTracker;
import com.mivobex.data.ConfigProvider;
import dagger.MembersInjector;

public abstract class GiftCardTabsFragmentInjector implements MembersInjector<GiftCardTabsFragment> {
    public static void setConfigProvider(GiftCardTabsFragment fragment, ConfigProvider configProvider) {
        fragment.configProvider = configProvider;
    }

    public static void setAnalytics(GiftCardTabsFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }
}
