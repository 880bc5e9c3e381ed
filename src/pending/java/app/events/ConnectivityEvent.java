/*
 * Event with two strings, serialized as "technology" and "radioType" and stored exactly as given;
 * Gson by default omits either one when it is null.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import annotation.EventGroup;

@EventGroup(groupId = "connectivityEvents")
public class ConnectivityEvent extends BaseEvent {

    @SerializedName("technology")
    private final String technology;

    @SerializedName("radioType")
    private final String radioType;

    public ConnectivityEvent(String eventName, String clientId, String technology, String radioType) {
        super(eventName, clientId);
        this.technology = technology;
        this.radioType = radioType;
    }
}
