package ui;

import android.app.NotificationChannel;
import android.os.Build;


/**
 * Represent an Android API 26 notification channel.  Note that this is an abstraction to avoid SDK level breaks.
 */
public class NotificationChannelWrapper implements ChannelWrapper {
    private ChannelWrapper delegate;

    /**
     * The SDK level is checked once here, and the chosen delegate answers every later call.
     */
    public NotificationChannelWrapper(String identifier, CharSequence name, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            delegate = new OreoChannel(identifier, name, importance);
        } else {
            delegate = new UnsupportedChannel();
        }
    }

    @Override
    public NotificationChannel getChannel() {
        return delegate.getChannel();
    }

    @Override
    public String getId() {
        return delegate.getId();
    }

    /**
     * Method implementor used when notification channels are not supported by the operating system.
     */
    protected static class UnsupportedChannel implements ChannelWrapper {
        @Override
        public NotificationChannel getChannel() {
            // Callers must check the SDK level before asking for the channel;
            // NotificationHelper.createChannel does so.
            throw new IllegalStateException("Notification Channels are not supported by this version of Android.");
        }

        @Override
        public String getId() {
            // With no channel to name, an empty id is returned instead of throwing, so getId is
            // safe on every version.
            return "";
        }
    }

    /**
     * Method implementor used when notification channels are supported by the operating system.
     */
    protected static class OreoChannel implements ChannelWrapper {
        private NotificationChannel channel;

        OreoChannel(String identifier, CharSequence name, int importance) {
            // Only constructed on API 26 and above, so older versions never reach the channel API.
            channel = new NotificationChannel(identifier, name, importance);
        }

        @Override
        public NotificationChannel getChannel() {
            return channel;
        }

        @Override
        public String getId() {
            return channel.getId();
        }
    }
}
