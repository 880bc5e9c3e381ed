/*
 * Receives a named event together with its raw, untyped property map.
 */
package chat.events;

import java.util.Map;

public interface TrackingSink {
    void track(String name, Map properties);
}
