/*
 * Exchanges messages with connected Wear OS nodes through the Wearable MessageClient. start stores
 * the callback and registers this object, stop clears it and unregisters, and sendMessage sends a
 * prefixed text to one node on the "messaging" path. Incoming messages reach the callback, as the
 * sender's node id, only between start and stop.
 */
package app.deeplink3;

import android.content.Context;

import app.log.AppLogger;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

public class WearMessenger implements MessageClient.OnMessageReceivedListener {
    private static final String TAG = "kl.n";

    private MessageListener listener;

    /**
     * Only the message text is logged, at debug level.
     */
    private static void logSendFailure(String message, Exception e) {
        AppLogger.logDebug(TAG, "failed to send message = " + message);
    }

    public void start(Context context, MessageListener messageListener) {
        AppLogger.logDebug(TAG, "onStart");
        listener = messageListener;
        Wearable.getMessageClient(context).addListener(this);
    }

    public void stop(Context context) {
        AppLogger.logDebug(TAG, "onStop");
        listener = null;
        Wearable.getMessageClient(context).removeListener(this);
    }

    public void sendMessage(Context context, String message, String nodeId) {
        // With no node id, nothing is sent and a warning is logged.
        if (nodeId != null) {
            AppLogger.logDebug(TAG, "sendMessage = " + message + ", to = " + nodeId);
            // A fixed prefix and colon precede the message, and the whole string is sent as bytes
            // in the platform default charset.
            String token = "mrbfJsSx4qteElJl2gc6:" + message;
            Wearable.getMessageClient(context)
                    .sendMessage(nodeId, "messaging", token.getBytes())
                    .addOnFailureListener(e -> logSendFailure(message, e));
        } else {
            AppLogger.logWarning(TAG, "nodeId is null");
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        AppLogger.logDebug(TAG, "onMessageReceived = " + messageEvent.getPath() + ", from = " + messageEvent.getSourceNodeId());
        // Events with no data, or arriving after stop cleared the listener, are only logged. The
        // payload is logged, and the listener gets just the source node id, which can be passed
        // back to sendMessage.
        if (messageEvent.getData() != null && listener != null) {
            AppLogger.logDebug(TAG, "message = " + new String(messageEvent.getData()));
            listener.onMessage(messageEvent.getSourceNodeId());
        }
    }

    public interface MessageListener {
        void onMessage(String nodeId);
    }
}
