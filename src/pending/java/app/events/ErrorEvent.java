/*
 * Error event with a description, severity, stack trace and an optional type, domain and code,
 * each under its SerializedName key. The short constructor delegates to the full one, so the stack
 * trace is normalized on both paths.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import annotation.EventGroup;

@EventGroup(groupId = "errorEvents")
public class ErrorEvent extends BaseEvent {

    @SerializedName(value = "description")
    private final String description;

    @SerializedName(value = "severity")
    private final Integer severity;

    @SerializedName(value = "stackTrace")
    private final String stackTrace;

    @SerializedName(value = "type")
    private final String type;

    @SerializedName(value = "domain")
    private final String domain;

    @SerializedName(value = "code")
    private final String code;

    public ErrorEvent(
            String eventName,
            String clientId,
            String description,
            Integer severity,
            String stackTrace) {
        // type, domain and code stay null, and Gson by default omits null fields from the JSON.
        this(eventName, clientId, description, severity, stackTrace,
                null, null, null);
    }

    public ErrorEvent(
            String eventName,
            String clientId,
            String description,
            Integer severity,
            String stackTrace,
            String type,
            String domain,
            String code) {
        super(eventName, clientId);
        this.description = description;
        this.severity = severity;
        // replaceAll turns every newline into a carriage return, so "a\nb\r\n" becomes "a\rb\r\r";
        // a null trace stays null instead of throwing.
        this.stackTrace = stackTrace == null ? null : stackTrace.replaceAll("\n", "\r");
        this.type = type;
        this.domain = domain;
        this.code = code;
    }
}
