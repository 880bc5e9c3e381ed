/*
 * Contract for a startable, cancellable task, created through a Builder that can attach a
 * completion Listener.
 */
package task.async;

public interface Job {

    void start();

    void cancel();

    interface Builder {

        Builder setListener (Listener listener);

        Job build ();
    }

    interface Listener {

        void onComplete ();
    }
}
