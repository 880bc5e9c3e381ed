/*
 * Common header for events: the client id and event name come from the constructor, the timestamp
 * from construction time, and the organization and session ids from setters. Every field is
 * transient, so Gson by default leaves all of them out of the JSON and only subclass fields
 * appear.
 */
package app.events;

import java.util.Date;

public abstract class BaseEvent {

    private final transient String clientId;
    // Placeholder organization id until a real one is set
    private transient String organizationId = "00D000000000000";
    private final transient String eventName;
    /**
     * Captured when the event object is built, not when it is sent; the getter returns this same
     * mutable Date.
     */
    private final transient Date timestamp = new Date();
    private transient String sessionId;

    public BaseEvent(String eventName, String clientId) {
        this.eventName = eventName;
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getEventName() {
        return eventName;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
