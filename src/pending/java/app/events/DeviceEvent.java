/*
 * Event describing the device and the app through five strings, serialized under device, sdk,
 * application, applicationVersion and os.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import annotation.EventGroup;

@EventGroup(groupId = "deviceEvents")
public class DeviceEvent extends BaseEvent {

    @SerializedName("device")
    private final String device;

    @SerializedName("sdk")
    private final String sdk;

    @SerializedName("application")
    private final String application;

    @SerializedName("applicationVersion")
    private final String applicationVersion;

    @SerializedName("os")
    private final String operatingSystem;

    /**
     * The parameter order puts sdk before device, unlike the field order, so callers must pass sdk
     * third; both are Strings, so a swapped pair still compiles.
     */
    public DeviceEvent(String eventName, String clientId, String sdk, String device, String application, String applicationVersion, String operatingSystem) {
        super(eventName, clientId);
        this.device = device;
        this.sdk = sdk;
        this.application = application;
        this.applicationVersion = applicationVersion;
        this.operatingSystem = operatingSystem;
    }
}
