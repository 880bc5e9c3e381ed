/*
 * Combines indexed queue operations with StreamSubscription in one type and declares nothing new.
 */
package app.queues;

import streams.StreamSubscription;

public interface CompositeQueue extends IndexedQueue, StreamSubscription {
}
