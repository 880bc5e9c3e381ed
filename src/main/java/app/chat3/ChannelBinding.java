/*
 * Immutable pair of a Pusher event name and its listener, read by RealtimeChatClient when binding
 * events on the subscribed channel.
 */
package app.chat3;

import com.pusher.client.channel.SubscriptionEventListener;

public class ChannelBinding {

  private final String eventName;
  private final SubscriptionEventListener listener;

  public ChannelBinding(String eventName, SubscriptionEventListener listener) {
    this.eventName = eventName;
    this.listener = listener;
  }

  String getEventName() {
    return eventName;
  }

  SubscriptionEventListener getListener() {
    return listener;
  }
}
