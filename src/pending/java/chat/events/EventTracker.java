/*
 * Static entry point that forwards adding and removing TrackingSink listeners to EventRouter.
 */
package chat.events;

import tracking.EventRouter;

public abstract class EventTracker {
    public static void addListener(TrackingSink listener) {
        EventRouter.addListener(listener);
    }

    public static void removeListener(TrackingSink listener) {
        EventRouter.removeListener(listener);
    }
}
