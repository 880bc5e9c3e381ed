/*
 * Static setters that write injected dependencies straight into GiftVoucherSuccessFragment's
 * package-private configProvider and analytics fields, which is why they share the voucher
 * package.
 */
package voucher;

import com.mivobex.data.ConfigProvider;

import analytics.AnalyticsTracker;

import dagger.MembersInjector;

public abstract class VoucherFragmentInjectorBase implements MembersInjector {
  public static void injectConfigProvider(GiftVoucherSuccessFragment instance,
      ConfigProvider configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectAnalytics(GiftVoucherSuccessFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analytics = analyticsTracker;
  }
}
