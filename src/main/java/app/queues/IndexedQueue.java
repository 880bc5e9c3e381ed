/*
 * A queue that also exposes an int lookup by position through getIndexAt.
 */
package app.queues;

public interface IndexedQueue extends BasicQueue {

    int getIndexAt(int index);
}
