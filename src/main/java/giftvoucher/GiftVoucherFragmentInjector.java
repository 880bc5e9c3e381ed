/*
 * Static setters that place the injected ConfigProvider and AnalyticsTracker into the
 * package-visible fields of GiftVoucherFragment.
 */
package giftvoucher;

import com.mivobex.data.ConfigProvider;

import analytics.AnalyticsTracker;
import dagger.MembersInjector;

public abstract class GiftVoucherFragmentInjector implements MembersInjector {
    public static void injectConfigProvider(GiftVoucherFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }

    public static void injectBookingTracker(GiftVoucherFragment instance, AnalyticsTracker analyticsTracker) {
        instance.bookingTracker = analyticsTracker;
    }
}
