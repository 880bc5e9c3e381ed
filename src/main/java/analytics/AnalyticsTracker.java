/*
 * Sends app analytics such as events, screen views, bookings, logins and push tokens to several
 * trackers at once: a session tracker, an event tracker, an Adjust wrapper, a Facebook event
 * logger and, while a user is logged in, a push tracker. One process-wide instance comes from
 * getInstance. init must run before most other methods, because they use resources, sessionTracker
 * and eventTracker without null checks. Event names are string resource ids. trackEvent resolves
 * each id and passes the name to trackPropertyEvent, which adds two common properties before
 * sending the event to every tracker.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import com.adjust.sdk.OnAttributionChangedListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.renrinex.base.data.network.requests.UpdatePushTokenRequest;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.User;
import com.mivobex.data.preferences.PreferencesManager;

import app.analytics.AdjustTracker;
import app.analytics2.FacebookEventLogger;
import events.EventTracker;
import app.log.AndroidUtils;
import app.log.AppLogger;
import push.PushTracker;
import app.resources3.StringResources;
import session.SessionTracker;
import app.startup.AppPlugin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsTracker {
    /**
     * Log tag passed to every AppLogger call in this class.
     */
    private static final String TAG = "nl.b";
    /**
     * Created lazily inside the synchronized getInstance.
     */
    private static volatile AnalyticsTracker instance;
    /**
     * Set in init to the app version name, then attached to every property event under the
     * app-version parameter.
     */
    private String campaignSource;
    private Resources resources;
    private SessionTracker sessionTracker;
    private EventTracker eventTracker;
    /**
     * Assigned only by initUser when a logged-in user exists and cleared by trackUserLogout; every
     * use of it checks for null first.
     */
    private PushTracker pushTracker;
    private AdjustTracker adjustTracker;
    private FacebookEventLogger appTracker;

    private AnalyticsTracker() {
    }

    /**
     * Synchronized, so two threads calling this for the first time at once still share one
     * instance.
     */
    public synchronized static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Static target of the Firebase token listener registered in init; it reaches the trackers
     * through the singleton.
     */
    private static void onPushTokenReceived(String pushToken) {
        AppLogger.logDebug(TAG, "push token = " + pushToken);

        getInstance().sendPushToken(pushToken);
    }

    /**
     * The token is stored on the session and push trackers every time, but is sent to the backend
     * only when a session exists. The backend result is only logged and is not retried.
     */
    private void sendPushToken(final String pushToken) {
        AppLogger.logDebug(TAG, "sendPushToken pushToken=" + pushToken);

        sessionTracker.setPushToken(pushToken);
        if (pushTracker != null) {
            pushTracker.setPushToken(pushToken);
        }

        // Without a session token the network call is skipped, and the token stays only in the
        // local trackers.
        if (PreferencesManager.getInstance().getSessionToken() == null) {
            return;
        }

        Call call = AppPlugin.getInstance().getService().registerPushToken(new UpdatePushTokenRequest(pushToken));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                AppLogger.logException(TAG, "update push token failed", t);
            }

            @Override
            public void onResponse(Call call, Response response) {
                AppLogger.logDebug(TAG, "update push token success = " + response.isSuccessful());
            }
        });
    }

    /**
     * Only the activity title is logged; the session tracker itself is told nothing about which
     * activity this was.
     */
    public void onActivityDeactivated(final Activity activity) {
        final String title = activity.getTitle().toString();
        AppLogger.logDebug(TAG, "activityDeactivated title=" + title);

        sessionTracker.onActivityDeactivated();
    }

    /**
     * Reads a remote config string through the event tracker, so it needs init to have run.
     */
    public String lookupValue(final String key) {
        return eventTracker.getRemoteConfigString(key);
    }

    /**
     * True only once init has set all six fields; pushTracker is left out because it exists only
     * for a logged-in user.
     */
    public boolean isReady() {
        return resources != null && sessionTracker != null && eventTracker != null && campaignSource != null && adjustTracker != null && appTracker != null;
    }

    /**
     * Only the session and event trackers get the id; the Adjust, Facebook and push trackers are
     * not told.
     */
    public void identifyUser(final int userId) {
        AppLogger.logDebug(TAG, "identify user=" + userId);

        sessionTracker.identifyUser(userId);
        eventTracker.setUserId(userId);
    }

    public void setAttributionListener(final OnAttributionChangedListener listener) {
        adjustTracker.setAttributionListener(listener);
    }

    /**
     * Calling init again replaces every tracker and registers a second token listener.
     */
    public void init(Context context) {
        resources = context.getResources();

        sessionTracker = new SessionTracker(context);
        eventTracker = new EventTracker(context);

        campaignSource = AndroidUtils.getAppVersionName(context);

        adjustTracker = AdjustTracker.getInstance();
        adjustTracker.init(context);

        appTracker = new FacebookEventLogger(context);

        initUser(context);

        // Registered last because the success callback calls sendPushToken, which needs
        // sessionTracker. A failed token fetch is ignored.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(pushToken -> AnalyticsTracker.onPushTokenReceived((String) pushToken));
    }

    /**
     * With no stored user the push tracker stays null, so later push tracking is skipped;
     * otherwise showNotification gets the user id as a string.
     */
    public void initUser(Context context) {
        User user = PreferencesManager.getInstance().getLoggedInUser();
        if (user != null) {
            pushTracker = PushTracker.getInstance();
            pushTracker.showNotification(context, String.valueOf(user.getId()));
        }

    }

    /**
     * The three values go nested under one key; for example ("checkout", 2, "B") sends
     * ab_test_properties={test_name=checkout, test_version=2, variant_name=B}.
     */
    public final void trackAbTest(final String testName, final int version, final String variantName) {
        Map<String, Object> value = new HashMap<>();
        value.put("test_name", testName);
        value.put("test_version", version);
        value.put("variant_name", variantName);
        trackEvent(StringResources.event_ab_test, Pair.create("ab_test_properties", value));
    }

    public void trackActivityCreated(final Activity activity) {
        AppLogger.logDebug(TAG, "trackActivityOnCreated");

        eventTracker.trackScreen(activity);
    }

    /**
     * The session and event trackers always get the purchase; the other three get it only when
     * they are set.
     */
    public void trackBookingCreated(final String orderId, final Double value, final String currencyCode) {
        AppLogger.logDebug(TAG, "trackBookingCreated booking=" + orderId);

        sessionTracker.trackBookingCreated(orderId, value, currencyCode);
        eventTracker.logPurchase(orderId, value, currencyCode);
        if (appTracker != null) {
            appTracker.logPurchase(orderId, value, currencyCode);
        }
        if (adjustTracker != null) {
            adjustTracker.trackRevenue(orderId, value, currencyCode);
        }
        if (pushTracker != null) {
            pushTracker.trackBookingCreatedById(orderId);
        }
    }

    public void trackOrderCreated(Order order) {
        AppLogger.logDebug(TAG, "trackBookingCreated booking=" + order.getId());

        sessionTracker.trackOrderCreated(order);
        eventTracker.logOrderPurchase(order);
        if (appTracker != null) {
            appTracker.logOrderPurchase(order);
        }
        if (adjustTracker != null) {
            adjustTracker.trackBookingCreated(order);
        }
        if (pushTracker != null) {
            pushTracker.trackBookingCreated(order);
        }
    }

    /**
     * A null order is ignored. Otherwise Facebook gets the rating, and a generic event carries the
     * order id, the booking source and the rating.
     */
    public void trackBookingRated(Order order) {
        if (order == null) {
            return;
        }

        AppLogger.logDebug(TAG, "trackBookingRated booking=" + order.getId() + " rating=" + order.getRating());

        if (appTracker != null) {
            appTracker.logRating(order);
        }

        trackEvent(StringResources.event_booking_rated, Pair.create(resources.getString(StringResources.param_order_id), order.getId()), Pair.create(resources.getString(StringResources.param_source), resources.getString(StringResources.source_booking)), Pair.create(resources.getString(StringResources.param_rating), order.getRating()));
    }

    /**
     * An empty resolved name drops the event entirely, Adjust included. A missing resource is
     * logged instead of thrown. Adjust receives the raw resource id, not the resolved name.
     */
    public final void trackEvent(final int eventId, final Pair<String, Object>... customMetrics) {
        try {
            String name = resources.getString(eventId);
            if (name.isEmpty()) {
                return;
            }

            trackPropertyEvent(name, customMetrics);

            if (adjustTracker != null) {
                adjustTracker.trackEvent(eventId);
            }
        } catch (Resources.NotFoundException ex) {
            AppLogger.logThrowable(TAG, "error while tracking event", ex, true);
        }
    }

    public final void trackPropertyEvent(final String name, final Pair<String, Object>... customMetrics) {
        AppLogger.logDebug(TAG, "trackEvent, name=" + name);

        // The varargs array is copied into a mutable list so the two common pairs can be added
        // without changing the caller's array; one custom metric becomes three properties.
        List<Pair<String, Object>> properties = new ArrayList<>(
                Arrays.asList(customMetrics));
        properties.add(Pair.create(resources.getString(StringResources.common_param_key), resources.getString(StringResources.common_param_value)));
        properties.add(Pair.create(resources.getString(StringResources.param_app_version), campaignSource));

        sessionTracker.trackEvent(name, properties);
        eventTracker.logEvent(name, properties);
        if (appTracker != null) {
            // Facebook receives only the event name, without the properties.
            appTracker.logCustomEvent(name);
        }
        if (pushTracker != null) {
            pushTracker.trackEvent(name, properties);
        }
    }

    /**
     * Facebook logs the search term; the generic event carries no parameters.
     */
    public void trackLocationSearch(String location) {
        AppLogger.logDebug(TAG, "trackLocationSearch search=" + location);
        appTracker.logSearch(location);
        trackEvent(StringResources.event_location_search);
    }

    /**
     * Unlike trackEvent, no common properties are added and the Facebook logger is not called; an
     * empty name or a missing resource is handled the same way.
     */
    public final void trackScreenView(final int id, final Pair<String, Object>... params) {
        try {
            String name = resources.getString(id);
            if (name.isEmpty()) {
                return;
            }

            AppLogger.logDebug(TAG, "trackScreenView " + name);

            List<Pair<String, Object>> properties = new ArrayList<>(Arrays.asList(params));
            sessionTracker.trackScreenView(name, properties);
            eventTracker.logItemView(name, properties);

            if (adjustTracker != null) {
                adjustTracker.trackScreenView(id);
            }

            if (pushTracker != null) {
                pushTracker.trackScreenView(name, properties);
            }
        } catch (Resources.NotFoundException ex) {
            AppLogger.logThrowable(TAG, "error while tracking screen", ex, true);
        }
    }

    public void trackUserLogin(int userId) {
        AppLogger.logDebug(TAG, "trackUserLogin");

        // Runs first, so the session and event trackers already carry the user id when the login
        // event is sent.
        identifyUser(userId);

        trackEvent(StringResources.event_user_login, Pair.create(resources.getString(StringResources.param_source), resources.getString(StringResources.source_account)),
                Pair.create(resources.getString(StringResources.param_user_id), userId));
    }

    public void trackUserLogout() {
        sessionTracker.onUserLogout();
        // Cleared before the logout event is sent, so the push tracker never sees that event or
        // any later one until initUser runs again.
        pushTracker = null;
        trackEvent(StringResources.event_user_logout, Pair.create(resources.getString(StringResources.param_source), resources.getString(StringResources.source_account)));
    }

    public void trackUserRegistered(int userId) {
        AppLogger.logDebug(TAG, "trackUserRegistered");

        // Facebook and the event tracker each log the sign-up through their own call before the
        // generic registration event is sent.
        appTracker.logRegistration();
        eventTracker.logSignUp();

        identifyUser(userId);

        trackEvent(StringResources.event_user_registered, Pair.create(resources.getString(StringResources.param_source), resources.getString(StringResources.source_account)), Pair.create(resources.getString(StringResources.param_user_id), userId));
    }


    /**
     * The name screens call trackEvent by.
     */
    public final void track(final int eventId, final Pair<String, Object>... customMetrics) {
        trackEvent(eventId, customMetrics);
    }

    /**
     * The name screens call trackEvent by.
     */
    public final void logEvent(final int eventId, final Pair<String, Object>... customMetrics) {
        trackEvent(eventId, customMetrics);
    }
}
