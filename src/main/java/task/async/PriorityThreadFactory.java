/*
 * Creates a new thread for each runnable and gives it the priority passed to the constructor, so
 * every thread from one factory shares that priority.
 */
package task.async;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    private final int priority;

    public PriorityThreadFactory (int priority) {
        this.priority = priority;
    }

    /**
     * Passes Thread.MIN_PRIORITY as the priority, for background work.
     */
    public static PriorityThreadFactory create () {
        return new PriorityThreadFactory(Thread.MIN_PRIORITY);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // Thread.setPriority accepts only 1 to 10; any other value throws IllegalArgumentException
        // here, when the thread is created.
        thread.setPriority(this.priority);
        return thread;
    }
}
