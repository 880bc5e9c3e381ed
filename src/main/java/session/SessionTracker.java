/*
 * Keeps the current user id and push token in memory and writes a debug log line for each session
 * and tracking call; none of the methods send anything. Only onActivityDeactivated reads userId,
 * which prints as null before identifyUser or after onUserLogout.
 */
package session;

import android.content.Context;
import android.util.Pair;

import com.renrinex.base.models.Order;

import java.util.List;

import app.log.AppLogger;

/**
 * The session analytics leg of analytics.AnalyticsTracker. Its outside service isn't available
 * here, so this stand-in keeps the session's user and push token and logs what it would send.
 */
public class SessionTracker {
    private static final String TAG = "SessionTracker";

    private final Context context;
    /**
     * Boxed so that onUserLogout can clear it to null.
     */
    private Integer userId;
    private String pushToken;

    public SessionTracker(Context context) {
        // The application context is kept instead of the caller's, so an activity passed in is not
        // held by this object.
        this.context = context.getApplicationContext();
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void identifyUser(int userId) {
        this.userId = userId;
    }

    public void onUserLogout() {
        userId = null;
    }

    public void onActivityDeactivated() {
        AppLogger.logDebug(TAG, "session paused for user " + userId);
    }

    public void trackBookingCreated(String orderId, Double value, String currencyCode) {
        AppLogger.logDebug(TAG, "booking " + orderId + " " + value + " " + currencyCode);
    }

    public void trackOrderCreated(Order order) {
        // A null order throws NullPointerException here.
        AppLogger.logDebug(TAG, "order " + order.getId());
    }

    public void trackEvent(String name, List<Pair<String, Object>> properties) {
        AppLogger.logDebug(TAG, "event " + name + " " + properties);
    }

    public void trackScreenView(String name, List<Pair<String, Object>> properties) {
        AppLogger.logDebug(TAG, "screen " + name + " " + properties);
    }
}
