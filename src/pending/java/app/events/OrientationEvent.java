/*
 * Event that turns a Rotation into one of three fixed orientation strings, serialized as
 * "orientation".
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import annotation.EventGroup;

import geometry.Rotation;

@EventGroup(groupId = "orientationEvents")
public class OrientationEvent extends BaseEvent {

    @SerializedName(value = "orientation")
    private final String orientation;

    public OrientationEvent(String eventName, String clientId, Rotation rotation) {
        super(eventName, clientId);
        // Landscape is tested first, so it wins if both checks hold; a null rotation throws
        // NullPointerException here.
        if (rotation.isLandscape()) {
            orientation = "LANDSCAPE_LEFT";
        } else if (rotation.isPortrait()) {
            orientation = "PORTRAIT";
        } else {
            orientation = "UNDEFINED";
        }
    }
}
