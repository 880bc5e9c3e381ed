/*
 * Declares getValue, which returns a String, and a nested enum saying whether agents are available
 * or the answer is unknown.
 */
package chat3;

public interface AvailabilityInfo {

    enum AvailabilityStatus {
        NoAgentsAvailable, AgentsAvailable, Unknown
    }

    String getValue();

}
