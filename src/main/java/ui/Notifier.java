package ui;

import android.app.Notification;

/**
 * A helper to hide various notification details that can't be seamlessly distributed across
 * Android operating system versions.  It manages channel definitions and notifying the user.
 *
 *  @see androidx.core.app.NotificationManagerCompat
 */
public interface Notifier {
    public void show(int id, Notification notification);
    /**
     * The shown implementation does nothing below API 26.
     */
    public void createChannel(ChannelWrapper channel);
}
