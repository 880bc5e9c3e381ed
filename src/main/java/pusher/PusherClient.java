/*
 * Wraps a single Pusher realtime client. connect creates and connects it using a cluster and a key
 * read from string resources. disconnect tears it down and clears the field. subscribe and
 * unsubscribe pass channel operations to that client, so they require connect to have run and no
 * disconnect to have happened since.
 */
package pusher;

import android.content.Context;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;

import app.attributes.SecondaryResourceIds;
import app.log.AppLogger;

public class PusherClient {

    private static final String TAG = "vj.a";

    private Pusher pusher;

    /**
     * Connect
     * 
     * @param context
     */
    public void connect(Context context) {
        AppLogger.logDebug(TAG, "connect");

        // A client with a non-null connection object counts as connected, so a repeated connect
        // call keeps the existing client instead of creating another.
        if (pusher != null && pusher.getConnection() != null) {
            AppLogger.logDebug(TAG, "already connected");
            return;
        }

        PusherOptions options = new PusherOptions();
        options.setCluster(context.getString(SecondaryResourceIds.sixthStringId));
        pusher = new Pusher(context.getString(SecondaryResourceIds.fifthStringId), options);

        pusher.connect();
    }

    /**
     * Disconnect
     */
    public void disconnect() {
        AppLogger.logDebug(TAG, "disconnect");

        if (pusher != null) {
            pusher.disconnect();
            // Clearing the field lets a later connect build a fresh client.
            pusher = null;
        }

    }

    /**
     * Subscribe to channel
     */
    public Channel subscribe(String channelName) {
        AppLogger.logDebug(TAG, "subscribeToChannel = " + channelName);
        return pusher.subscribe(channelName);
    }

    /**
     * Unsubscribe to channel
     */
    public void unsubscribe(String channelName) {
        AppLogger.logDebug(TAG, "unsubscribeFromChannel = " + channelName);
        pusher.unsubscribe(channelName);
    }

}
