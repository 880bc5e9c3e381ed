/*
 * Event recording a transition as current and previous strings plus an optional reason, each
 * serialized under the matching key.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import annotation.EventGroup;

@EventGroup(groupId = "lifecycleEvents")
public class LifecycleEvent extends BaseEvent {

    @SerializedName("current")
    private final String current;

    @SerializedName("previous")
    private final String previous;

    @SerializedName("reason")
    private final String reason;

    public LifecycleEvent(
            String eventName,
            String clientId,
            String current,
            String previous) {
        // Delegates to the full constructor with a null reason, which Gson by default leaves out
        // of the JSON.
        this(eventName, clientId, current, previous, null);
    }

    public LifecycleEvent(
            String eventName,
            String clientId,
            String current,
            String previous,
            String reason) {
        super(eventName, clientId);
        this.current = current;
        this.previous = previous;
        this.reason = reason;
    }
}
