/*
 * Event with a battery level serialized as "level" and clamped into 0 to 100 at construction.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import annotation.EventGroup;

@EventGroup(groupId = "batteryEvents")
public class BatteryEvent extends BaseEvent {

    @SerializedName(value = "level")
    private final int level;

    public BatteryEvent(String eventName, String clientId, int level) {
        super(eventName, clientId);
        // Example: -5 becomes 0, 150 becomes 100, and 42 stays 42.
        if(level < 0) level = 0;
        this.level = level > 100 ? 100 : level;
    }
}
