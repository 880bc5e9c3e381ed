package voucher;

import com.mivobex.data.ConfigProvider;

import analytics.AnalyticsTracker;

import xs.a_2;

public abstract class VoucherFragmentInjectorBase implements a_2 {
  /**
   * Writes the field directly, so configProvider must stay package-visible.
   */
  public static void injectConfigProvider(GiftVoucherSuccessFragment instance,
      ConfigProvider configProvider2) {
    instance.configProvider = configProvider2;
  }

  /**
   * Writes the field directly, so analytics must stay package-visible.
   */
  public static void injectAnalytics(GiftVoucherSuccessFragment instance,
      AnalyticsTracker analyticsTracker2) {
    instance.analytics = analyticsTracker2;
  }
}
