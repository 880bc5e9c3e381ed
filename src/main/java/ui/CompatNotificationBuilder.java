/*
 * Adapts androidx NotificationCompat.Builder to the NotificationBuilder interface. Every setter
 * forwards to the wrapped builder and returns this, so calls chain and end with build(). The
 * nested Builder takes a channel id from setChannel, or uses "miscellaneous" on Android 8.0 and
 * later when none was given. Its create method wraps a NotificationCompat.Builder made for that
 * id.
 */
package ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Helper class to process settable properties passed in as a builder
 */
public class CompatNotificationBuilder implements NotificationBuilder {
    /**
     * Final and shared: every wrapper returned by the same Builder instance's create points at
     * this one object.
     */
    private final NotificationCompat.Builder builder;

    /**
     * Protected, so callers outside the package and subclasses get instances from Builder.create.
     */
    protected CompatNotificationBuilder(NotificationCompat.Builder builder) {
        this.builder = builder;
    }

    @Override
    public NotificationBuilder addAction(NotificationCompat.Action notificationCompatAction) {
        builder.addAction(notificationCompatAction);
        return this;
    }

    @Override
    public NotificationBuilder setTimeoutAfter(long timeout) {
        // NotificationCompat reads this timeout in milliseconds.
        builder.setTimeoutAfter(timeout);
        return this;
    }

    @Override
    public Notification build() {
        // Can be called more than once; each call builds from the properties set so far.
        return builder.build();
    }

    @Override
    public NotificationBuilder setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    @Override
    public NotificationBuilder setVibrate(long[] pattern) {
        builder.setVibrate(pattern);
        return this;
    }

    @Override
    public NotificationBuilder setColor(int argb) {
        builder.setColor(argb);
        return this;
    }

    @Override
    public NotificationBuilder setContentIntent(PendingIntent pendingIntent) {
        builder.setContentIntent(pendingIntent);
        return this;
    }

    @Override
    public NotificationBuilder setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    @Override
    public NotificationBuilder setPriority(int priority) {
        builder.setPriority(priority);
        return this;
    }

    @Override
    public NotificationBuilder setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    @Override
    public NotificationBuilder setContentText(CharSequence content) {
        builder.setContentText(content);
        return this;
    }

    @Override
    public NotificationBuilder setSmallIcon(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /**
     * Build a notification safely.
     * @see NotificationCompat.Builder
     * @see androidx.core.app.NotificationManagerCompat
     */
    public static class Builder {
        private NotificationCompat.Builder builder;
        private String channelId;

        public CompatNotificationBuilder create(Context context) {
            // Below Android 8.0 channelId may stay null, which NotificationCompat accepts because
            // channels don't exist there.
            if (channelId == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = "miscellaneous";
            }
            // Made once and then reused. A second create returns a new wrapper around the same
            // NotificationCompat.Builder, so a channel set after the first create is not applied,
            // and settings made through one wrapper show up in the other.
            if (builder == null) {
                builder = new NotificationCompat.Builder(context, channelId);
            }
            return new CompatNotificationBuilder(builder);
        }

        public Builder setChannel(ChannelWrapper channelWrapper) {
            // A null wrapper leaves the current id unchanged.
            if (channelWrapper != null) {
                channelId = channelWrapper.getId();
            }
            return this;
        }

    }
}
