/*
 * Dagger field-injection helper that writes an AnalyticsTracker into a fragment's trackingClient
 * field.
 */
package di.injection;

import analytics.AnalyticsTracker;
import dagger.MembersInjector;

public abstract class FieldInjector implements MembersInjector {

    public static void injectTracker(GiftVoucherDeliveryOptionFragment instance, AnalyticsTracker tracker) {
        instance.trackingClient = tracker;
    }

}
