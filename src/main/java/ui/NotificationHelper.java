/*
 * Implements Notifier over the system notification services: show posts through
 * NotificationManagerCompat, and createChannel registers a channel with NotificationManager.
 * Instances come only from create, since the constructor is private.
 */
package ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * This is a helper class to show and create notifications in Android.
 */
public class NotificationHelper implements Notifier {
    private NotificationManagerCompat compat;
    private NotificationManager manager;

    private NotificationHelper(Context context) {
        this.compat = NotificationManagerCompat.from(context);
        this.manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Initialize with an Android context
     */
    public static NotificationHelper create(Context context) {
        return new NotificationHelper(context);
    }

    /**
     * Show a notification
     */
    @Override
    public void show(int id, Notification notification) {
        // Posting again with the same id replaces the notification already shown under it.
        this.compat.notify(id, notification);
    }

    @Override
    public void createChannel(ChannelWrapper channel) {
        // Below Android 8.0 this does nothing, so channel.getChannel() is never called there. That
        // matters because the channel wrapper made on older versions throws IllegalStateException
        // from getChannel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(channel.getChannel());
        }
    }
}
