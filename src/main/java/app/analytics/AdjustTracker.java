/*
 * Wraps the Adjust SDK behind one lazily created shared instance. init builds a production config
 * from the app token resource, registers this object for attribution changes, starts the SDK and
 * requests the Google advertising id, which is logged and handed to AppPlugin. The tracking
 * methods build Adjust events with fixed tokens, and two of them send only for one specific string
 * resource id. Each attribution change is reported to AnalyticsTracker as one event and then
 * passed to an optional listener.
 */
package app.analytics;

import android.content.Context;
import android.util.Pair;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.OnAttributionChangedListener;
import com.renrinex.base.models.Order;

import analytics.AnalyticsTracker;
import app.log.AppLogger;
import app.resources3.R;
import app.startup.AppPlugin;

public class AdjustTracker implements OnAttributionChangedListener {

    private static final String TAG = "ol.b";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AdjustTracker instance;
    /**
     * Optional second receiver of attribution changes; while it is null, only the analytics event
     * is sent.
     */
    private OnAttributionChangedListener attributionListener;

    private AdjustTracker() {
    }

    /**
     * Synchronized so two threads making the first call cannot each create an instance.
     */
    public static synchronized AdjustTracker getInstance() {
        if (instance == null) {
            instance = new AdjustTracker();
        }
        return instance;
    }

    private static void handleGoogleAdId(String googleAdId) {
        AppLogger.logDebug(TAG, "googleAdId = " + googleAdId);
        AppPlugin.getInstance().setGoogleAdId(googleAdId);
    }

    /**
     * Read at every attribution change, so the last listener set wins, and setting it after init
     * still takes effect.
     */
    public void setAttributionListener(OnAttributionChangedListener attributionListener) {
        this.attributionListener = attributionListener;
    }

    public void init(Context context) {
        AdjustConfig adjustConfig = new AdjustConfig(context, context.getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_PRODUCTION);
        // Registered before onCreate so the config already carries the listener when the SDK
        // starts.
        adjustConfig.setOnAttributionChangedListener(this);

        Adjust.onCreate(adjustConfig);

        // The id arrives through the callback rather than as a return value, so AppPlugin gets it
        // only once the SDK delivers it.
        Adjust.getGoogleAdId(context, googleAdId -> handleGoogleAdId(googleAdId));
    }

    /**
     * Sends the same event token as trackBookingCreated, but takes the order id, amount and
     * currency directly instead of reading them from an Order.
     */
    public void trackRevenue(String id, Double totalPrice, String currency) {

        AppLogger.logDebug(TAG, "trackBookingCreated");
        AdjustEvent adjustEvent = new AdjustEvent("YOUR_BOOKING_EVENT_TOKEN");
        adjustEvent.setOrderId(id);
        adjustEvent.setRevenue(totalPrice, currency);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * The order must not be null; its id, total and currency fill the event.
     */
    public void trackBookingCreated(Order order) {

        AppLogger.logDebug(TAG, "trackBookingCreated");
        AdjustEvent adjustEvent = new AdjustEvent("YOUR_BOOKING_EVENT_TOKEN");
        adjustEvent.setOrderId(String.valueOf(order.getId()));
        adjustEvent.setRevenue(order.getTotal(), order.getCurrencyId());
        Adjust.trackEvent(adjustEvent);
    }

    public void trackEvent(int stringId) {
        AppLogger.logDebug(TAG, "trackEvent");

        // Any other resource id is only logged; nothing is sent to Adjust.
        if(stringId == R.string.analytics_event_signup) {
            AdjustEvent adjustEvent = new AdjustEvent("YOUR_SIGNUP_EVENT_TOKEN");
            Adjust.trackEvent(adjustEvent);
        }
    }

    public void trackScreenView(int stringId) {

        AppLogger.logDebug(TAG, "trackScreenView");

        // As in trackEvent, only this one screen id produces an Adjust event.
        if(stringId == R.string.analytics_event_my_therapist_list) {
            AdjustEvent adjustEvent = new AdjustEvent("YOUR_THERAPIST_LIST_EVENT_TOKEN");
            Adjust.trackEvent(adjustEvent);
        }
    }

    @Override
    public void onAttributionChanged(AdjustAttribution adjustAttribution) {

        // Each attribution field is sent as a named pair, and the pair type=adjust tags the event.
        AnalyticsTracker.getInstance().trackEvent(
                R.string.attribution_event,
                Pair.create("type", "adjust"),
                Pair.create("adgroup", adjustAttribution.adgroup),
                Pair.create("costType", adjustAttribution.costType),
                Pair.create("costAmount", adjustAttribution.costAmount),
                Pair.create("costCurrency", adjustAttribution.costCurrency),
                Pair.create("fbInstallReferrer", adjustAttribution.fbInstallReferrer),
                Pair.create("campaign", adjustAttribution.campaign),
                Pair.create("clickLabel", adjustAttribution.clickLabel),
                Pair.create("creative", adjustAttribution.creative),
                Pair.create("network", adjustAttribution.network),
                Pair.create("trackerName", adjustAttribution.trackerName),
                Pair.create("trackerToken", adjustAttribution.trackerToken)
        );

        if (attributionListener != null) {
            attributionListener.onAttributionChanged(adjustAttribution);
        }
    }
}
