/*
 * Event carrying one boolean, written to JSON by Gson as "backgrounded"; the EventGroup annotation
 * tags the class with the group id "backgroundedEvents".
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import annotation.EventGroup;

@EventGroup(groupId = "backgroundedEvents")
public class BackgroundedEvent extends BaseEvent {

    @SerializedName(value = "backgrounded")
    private final boolean backgrounded;

    public BackgroundedEvent(String eventName, String clientId, boolean backgrounded) {
        super(eventName, clientId);
        this.backgrounded = backgrounded;
    }
}
