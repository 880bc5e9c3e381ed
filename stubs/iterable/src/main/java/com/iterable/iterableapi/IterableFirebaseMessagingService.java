package com.iterable.iterableapi;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in (see IterableApi) for Iterable's push receiver: an Iterable push (one with an "itbl"
 * payload) is shown as Iterable's SDK shows it, a notification with the push's title and body whose
 * tap opens the push's url (its "openUrl" default action) in the app, or the app when it has none;
 * a ghost push shows nothing. A new token is registered again.
 */
public class IterableFirebaseMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "iterable_push";
    private static int notificationId;

    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (!data.containsKey("itbl")) {
            return false;
        }
        String url = null;
        try {
            JSONObject itbl = new JSONObject(data.get("itbl"));
            if (itbl.optBoolean("isGhostPush")) {
                return true;
            }
            JSONObject action = itbl.optJSONObject("defaultAction");
            if (action != null && "openUrl".equals(action.optString("type")) && !action.optString("data").isEmpty()) {
                url = action.optString("data");
            }
        } catch (JSONException e) {
            return true;
        }
        Intent open = url != null
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getResources().getIdentifier(IterableApi.getInstance().notificationIcon(), "drawable", context.getPackageName());
        int id = ++notificationId;
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(data.containsKey("title") ? data.get("title") : appName)
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
        return true;
    }

    public static void handleTokenRefresh() {
        IterableApi.getInstance().registerForPush();
    }
}
