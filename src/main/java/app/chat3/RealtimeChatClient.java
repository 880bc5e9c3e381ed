/*
 * Holds one Pusher connection and at most one conversation channel. connect must run before
 * listenToConversation, which subscribes through the client; disconnect unsubscribes the channel
 * and clears the client so a later connect opens a fresh connection.
 */
package app.chat3;

import android.content.Context;

import app.log.AppLogger;

import com.pusher.client.channel.Channel;

import pusher.PusherClient;

public class RealtimeChatClient {
  private static final String LOG_TAG = "ll.a";

  private Channel channel;
  private PusherClient client;

  public void connect(Context context) {
    AppLogger.logDebug(LOG_TAG, "connect");
    // A second connect while a client exists does nothing.
    if (client != null) {
      AppLogger.logDebug(LOG_TAG, "already connected");
      return;
    }

    client = new PusherClient();
    client.connect(context);
  }


  public void disconnect() {
    AppLogger.logDebug(LOG_TAG, "disconnect");

    // Without a client this returns at once, so repeated calls do nothing.
    if (client == null) {
      return;
    }

    if (channel != null) {
      client.unsubscribe(channel.getName());
    }

    client.disconnect();
    client = null;
  }

  public void listenToConversation(String conversationId, ChannelBinding... bindings) {
    AppLogger.logDebug(LOG_TAG, "listenToChatUpdates conversationId = " + conversationId);

    // Subscribe only when there is no active subscription yet
    if (channel == null || !channel.isSubscribed()) {
      channel = client.subscribe("communications_im_" + conversationId);
    }

    // Bind every listener to its event
    for (ChannelBinding b : bindings) {
      channel.bind(b.getEventName(), b.getListener());
    }
  }
}
