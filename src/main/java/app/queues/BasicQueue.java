/*
 * Minimal queue contract: add with offer, take with poll, plus clear and an emptiness check.
 */
package app.queues;

public interface BasicQueue {

    void clear();

    boolean isEmpty();

    boolean offer(Object element);

    Object poll();
}
