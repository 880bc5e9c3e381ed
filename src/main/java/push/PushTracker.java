/*
 * Wraps the Iterable SDK behind a lazily created singleton for push registration and event
 * tracking. showNotification initializes the SDK and stores the app Resources in a shared field.
 * trackBookingCreatedById, trackBookingCreated and trackScreenView read that field, so
 * showNotification must run before them. setPushToken registers tokens on a background io thread.
 * Every tracking method builds a JSONObject, sends it with IterableApi.track and logs a
 * JSONException rather than rethrowing it.
 */
package push;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import com.iterable.iterableapi.IterableApi;
import com.iterable.iterableapi.IterableConfig;
import com.renrinex.base.models.Order;

import app.log.AppLogger;
import app.resources3.StringResources;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushTracker {
    private static final String TAG = "rl.b";
    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from
     * creating separate instances.
     */
    private static PushTracker instance;
    /**
     * Set only by showNotification and read by the tracking methods that need string resources. A
     * later showNotification call replaces it.
     */
    private Resources resources;
    private PushTracker() {
    }

    public static synchronized PushTracker getInstance() {
        if (instance == null) {
            instance = new PushTracker();
        }
        return instance;
    }

    /**
     * onComplete is only reached if the token call returns without throwing.
     */
    private static void sendToken(String token, CompletableEmitter callback) {
        IterableApi.getInstance().registerDeviceToken(token);
        callback.onComplete();
    }

    public void setPushToken(String token) {
        AppLogger.logDebug(TAG, "update push token = " + token);
        // Completable.create defers sendToken until subscription, and subscribeOn moves that work
        // to an io thread. This method therefore returns before the token is registered.
        Completable.create(callback -> sendToken(token, callback))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void showNotification(Context context, String appName) {
        // Captured before any SDK setup, so later tracking calls can read string resources even if
        // the setup below fails.
        resources = context.getResources();
        IterableConfig.Builder builder = new IterableConfig.Builder();
        builder.setPushIntegrationName(resources.getString(StringResources.pushIntegrationName)).setAutoPushRegistration(true);
        builder.setLogLevel(2);
        IterableConfig config = builder.build();
        // Initialization comes before the getInstance calls that follow, so the user id, icon,
        // push registration and message sync all apply to the instance configured here.
        IterableApi.initialize(context, context.getString(StringResources.iterableApiKey), config);
        IterableApi.getInstance().setUserId(appName);
        IterableApi.getInstance().setNotificationIcon("ic_notification");
        IterableApi.getInstance().registerForPush();
        IterableApi.getInstance().getEmbeddedManager().syncMessages();
    }

    /**
     * Produces the same purchase event as trackBookingCreated, but takes the id directly instead
     * of reading it from an Order.
     */
    public void trackBookingCreatedById(String bookingId) {
        AppLogger.logDebug(TAG, "trackBookingCreated");
        try {
            JSONObject eventJson = new JSONObject();
            // Both the key and the value of the source entry come from string resources, so
            // resources must already be set.
            eventJson.put(resources.getString(StringResources.eventSourceKey), resources.getString(StringResources.eventSourceValue));
            eventJson.put("id", bookingId);
            IterableApi.getInstance().track("purchase", eventJson);
        } catch (JSONException e) {
            AppLogger.logThrowable(TAG, "error while tracking booking creation", e, true);
        }
    }

    public void trackBookingCreated(Order booking) {
        AppLogger.logDebug(TAG, "trackBookingCreated");
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put(resources.getString(StringResources.eventSourceKey), resources.getString(StringResources.eventSourceValue));
            // A null booking throws NullPointerException here, which the JSONException handler
            // does not catch.
            eventJson.put("id", booking.getId());
            IterableApi.getInstance().track("purchase", eventJson);
        } catch (JSONException e) {
            AppLogger.logThrowable(TAG, "error while tracking booking creation", e, true);
        }
    }

    /**
     * Unlike the other tracking methods, this one sends no source entry and needs no Resources, so
     * it works before showNotification.
     */
    public void trackEvent(String eventName, List<Pair<String, Object>> eventsList) {
        AppLogger.logDebug(TAG, "trackEvent = " + eventName);
        try {
            JSONObject eventJson = new JSONObject();
            // Pairs go in in list order, and put replaces an earlier value under the same key, so
            // [("a",1),("a",2)] sends {"a":2}. An empty list sends an empty object.
            for (Pair<String, Object> event : eventsList) {
                eventJson.put(event.first, event.second);
            }
            IterableApi.getInstance().track(eventName, eventJson);
        } catch (JSONException e) {
            AppLogger.logThrowable(TAG, "error while tracking event", e, true);
        }
    }

    public void trackScreenView(String screenName, List<Pair<String, Object>> eventsList) {
        AppLogger.logDebug(TAG, "trackScreenView = " + screenName);
        try {
            JSONObject eventJson = new JSONObject();
            // The source entry goes in first, so a pair whose name equals the source key
            // overwrites it.
            eventJson.put(resources.getString(StringResources.eventSourceKey), resources.getString(StringResources.eventSourceValue));
            for (Pair<String, Object> event : eventsList) {
                eventJson.put(event.first, event.second);
            }
            // getString substitutes screenName into the format resource as String.format does. A
            // format of "view_%s" with "Home" would name the event "view_Home".
            IterableApi.getInstance().track(resources.getString(StringResources.screenViewEventFormat, screenName), eventJson);
        } catch (JSONException e) {
            AppLogger.logThrowable(TAG, "error while tracking screen", e, true);
        }
    }
}
