/*
 * Wraps Firebase Analytics and Firebase Remote Config. Screens, purchases, sign-ups and free-form
 * events go to Analytics as Bundles; property lists are converted by value type, and event names
 * are lowercased with spaces and hyphens turned into underscores. Each tracked screen also starts
 * a Remote Config fetch, whose values are activated only when it succeeds, and
 * getRemoteConfigString reads from that active set. setUserId sends user identity and profile
 * properties, taken from the logged-in user that PreferencesManager holds.
 */
package events;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.User;
import com.mivobex.data.preferences.PreferencesManager;

import app.log.AppLogger;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;
import java.util.List;

public class EventTracker {

    /**
     * Log tag passed to AppLogger for the Remote Config fetch messages.
     */
    private static final String TAG = "ql.b";
    private final FirebaseAnalytics analytics;
    private final FirebaseRemoteConfig remoteConfig;

    public EventTracker(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
        this.remoteConfig = FirebaseRemoteConfig.getInstance();


        // The builder is left unchanged, so default Remote Config settings are applied; the call
        // is asynchronous and nothing waits for its result.
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        FirebaseRemoteConfigSettings settings = builder.build();

        this.remoteConfig.setConfigSettingsAsync(settings);
    }

    /**
     * Completion callback for the fetch started in trackScreen; fetched values take effect only
     * after activate, so a failed fetch leaves the previously active values in place.
     */
    private void onRemoteConfigFetched(Task task) {
        if (task.isSuccessful()) {
            AppLogger.logDebug(TAG, "activateFetched");
            remoteConfig.activate();
        } else {
            AppLogger.logError(TAG, "fetch Failed");
        }
    }

    public String getRemoteConfigString(String key) {
        return remoteConfig.getString(key);
    }

    public void setUserId(int userId) {
        analytics.setUserId(String.valueOf(userId));
        analytics.setUserProperty("audience_user_id", String.valueOf(userId));

        // Profile properties are set only when a logged-in user is stored; a missing home country
        // or city is sent as an empty string.
        final User user = PreferencesManager.getInstance().getLoggedInUser();
        if (user != null) {
            analytics.setUserProperty("homeCountry_id", user.getHomeCountry() != null ? user.getHomeCountry().getId() : "");
            analytics.setUserProperty("homeCity_id", user.getHomeCity() != null ? user.getHomeCity().getId() : "");
            analytics.setUserProperty("language", user.getHomeLanguageId());
            analytics.setUserProperty("idBucket", user.getIdBucket());
        }
    }

    public void trackScreen(Activity activity) {
        // The screen is named by the activity's fully qualified class name.
        analytics.setCurrentScreen(activity, activity.getClass().getName(), null);
        // The fetch uses a cache expiry of 60 * 5 = 300 seconds; the listener is registered with
        // the activity, so Tasks removes it when that activity stops.
        remoteConfig
                .fetch(60L * 5L)
                .addOnCompleteListener(activity, this::onRemoteConfigFetched);
    }

    /**
     * price is unboxed by putDouble, so it must not be null.
     */
    public void logPurchase(String transactionId, Double price, String currency) {
        final Bundle params = new Bundle();
        params.putDouble(FirebaseAnalytics.Param.VALUE, price);
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }

    public void logOrderPurchase(Order order) {
        final Bundle params = new Bundle();
        params.putDouble(FirebaseAnalytics.Param.VALUE, order.getTotal());
        // The order id goes in as a long here, whereas logPurchase sends the transaction id as a
        // string.
        params.putLong(FirebaseAnalytics.Param.TRANSACTION_ID, order.getId());
        params.putInt(FirebaseAnalytics.Param.QUANTITY, order.getItems().size());
        params.putString(FirebaseAnalytics.Param.CURRENCY, order.getCurrencyId());

        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }

    public void logEvent(String name, List<Pair<String, Object>> properties) {
        final Bundle params = new Bundle();
        // Null values are skipped. Integer and Float values are widened to double, and a Date is
        // sent as its toString text. Values of any other type are dropped without notice.
        for (Pair<String, Object> prop : properties) {
            if (prop.second == null) {
                continue;
            }
            if (prop.second instanceof String) {
                params.putString(prop.first, ((String) prop.second));
            } else if (prop.second instanceof Double) {
                params.putDouble(prop.first, ((Double) prop.second));
            } else if (prop.second instanceof Integer) {
                params.putDouble(prop.first, Double.valueOf(((Integer) prop.second)));
            } else if (prop.second instanceof Float) {
                params.putDouble(prop.first, Double.valueOf(((Float) prop.second)));
            } else if (prop.second instanceof Date) {
                params.putString(prop.first, prop.second.toString());
            }
        }

        // For example "Book Class-Now" becomes "book_class_now"; the patterns are regexes, but a
        // space and a hyphen each match only themselves.
        final String eventName = name.toLowerCase().replaceAll(" ", "_").replaceAll("-", "_");
        analytics.logEvent(eventName, params);
    }

    public void logItemView(String name, List<Pair<String, Object>> properties) {
        final Bundle params = new Bundle();

        for (Pair<String, Object> prop : properties) {
            if (prop.second == null) {
                continue;
            }

            if (prop.second instanceof String) {
                params.putString(prop.first, ((String) prop.second));
            } else if (prop.second instanceof Double) {
                params.putDouble(prop.first, ((Double) prop.second));
            } else if (prop.second instanceof Integer) {
                params.putDouble(prop.first, Double.valueOf(((Integer) prop.second)));
            } else if (prop.second instanceof Float) {
                params.putDouble(prop.first, Double.valueOf(((Float) prop.second)));
            } else if (prop.second instanceof Date) {
                params.putString(prop.first, prop.second.toString());
            }
        }
        // These two keys are set after the loop, so they override any caller property with the
        // same name.
        params.putString("item_category", "screen");
        params.putString("item_name", name);

        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        // A second event without parameters follows the VIEW_ITEM one, so "Class Details" is also
        // logged as "screen_class_details".
        final String eventName = "screen" + "_" + name.toLowerCase().replaceAll(" ", "_").replaceAll("-", "_");
        analytics.logEvent(eventName, null);

    }

    public void logSignUp() {
        analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, null);
    }



}
