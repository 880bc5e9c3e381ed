/*
 * Fluent contract for notification settings: each setter returns a NotificationBuilder so calls
 * chain, and build() turns the collected settings into a Notification. CompatNotificationBuilder
 * implements it by forwarding to NotificationCompat.Builder.
 */
package ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * Build notifications and set properties.
 * @see NotificationCompat.Builder
 */
public interface NotificationBuilder {
    public NotificationBuilder addAction(NotificationCompat.Action action);
    /**
     * The implementation passes this to NotificationCompat, which reads it as milliseconds.
     */
    public NotificationBuilder setTimeoutAfter(long timeout);
    public Notification build();
    public NotificationBuilder setLargeIcon(Bitmap icon);
    public NotificationBuilder setVibrate(long[] pattern);
    /**
     * Colour as a packed ARGB int.
     */
    public NotificationBuilder setColor(int argb);
    public NotificationBuilder setContentIntent(PendingIntent pendingIntent);
    public NotificationBuilder setOngoing(boolean ongoing);
    public NotificationBuilder setPriority(int priority);
    public NotificationBuilder setContentTitle(CharSequence title);
    public NotificationBuilder setContentText(CharSequence content);
    public NotificationBuilder setSmallIcon(int icon);
}
