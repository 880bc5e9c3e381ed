package ui;

import android.app.NotificationChannel;

/**
 * Wrap an Android API 26 notification channel.  Note that this is an abstraction to avoid SDK level breaks.
 */
public interface ChannelWrapper {
    /**
     * Only usable on API 26 and above; the shown fallback throws here.
     */
    public NotificationChannel getChannel();
    public String getId();
}
