package task.async;

import android.os.Handler;
import android.os.Looper;

import promise.Promise;
import promise.Settable;
import promise.SettablePromise;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs jobs on an executor and delivers their results on the thread of a given looper.
 */
public class JobExecutor {

    /** An executor backed by a cached thread pool which will create threads as required. */
    private static final Executor threadPool = Executors.newCachedThreadPool(PriorityThreadFactory.create());

    /**
     * When set, this replaces the executor passed to every JobExecutor constructed afterwards;
     * instances built earlier keep their own.
     */
    public static Executor defaultExecutor;

    private final Executor executor;
    private final HandlerFactory handlerFactory;

    public JobExecutor (Executor executor) {
        this(executor, new HandlerFactory());
    }

    /**
     * The handler factory can be replaced through this constructor.
     */
    JobExecutor (Executor executor, HandlerFactory handlerFactory) {
        this.executor = (defaultExecutor != null) ? defaultExecutor : executor;
        this.handlerFactory = handlerFactory;
    }

    /**
     * Submit and execute a new job. The Callback will be executed on the current Thread
     * @param work the jobs logic
     * @return a Promise to use for handling the result of the operation.
     */
    public Promise submit (Work work) {
        // Threads without a looper, such as pool threads, get null here, and results would have
        // nowhere to be delivered.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Cannot add jobs on a thread without a looper");
        }

        return submitWithLooper(work, looper);
    }

    public Promise submitWithHandler (Work work, Handler handler) {
        // The returned promise is the same object that the work completes.
        Settable callback = new HandlerFuture(handler);
        WorkRunnable workRunnable = new WorkRunnable(work, callback);
        this.executor.execute(workRunnable);
        return (Promise) callback;
    }

    public Promise submitWithLooper (Work work, Looper looper) {
        return submitWithHandler(work, handlerFactory.createHandler(looper));
    }

    /** Attaches a Work class to a callback when run */
    static class WorkRunnable implements Runnable {

        final Work work;
        final Settable callback;

        WorkRunnable (Work work, Settable callback) {
            this.work = work;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Catching Throwable routes errors as well as exceptions to the callback, so the
            // caller always hears of a failure.
            try {
                this.work.perform(this.callback);
            }
            catch (Throwable exception) {
                this.callback.setException(exception);
            }
        }
    }

    /** Delivers the results on the thread of the handler. */
    static class HandlerFuture extends SettablePromise {

        final Handler handler;

        HandlerFuture (Handler handler) {
            this.handler = handler;
        }

        @Override
        public SettablePromise complete () {
            // On the handler's own thread the result is set at once; from any other thread it is
            // posted. Either way listeners run on that looper's thread. If the looper has quit,
            // post returns false and the result is not delivered.
            if (this.handler.getLooper().equals(Looper.myLooper())) {
                super.complete();
            }
            else {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Qualified super call; calling complete() here would re-enter this
                        // override and post again.
                        HandlerFuture.super.complete();
                    }
                });
            }

            return this;
        }

        @Override
        public SettablePromise setException (Throwable exception) {
            if (this.handler.getLooper().equals(Looper.myLooper())) {
                super.setException(exception);
            }
            else {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HandlerFuture.super.setException(exception);
                    }
                });
            }

            return this;
        }

        @Override
        public SettablePromise setValue (Object value) {
            if (this.handler.getLooper().equals(Looper.myLooper())) {
                super.setValue(value);
            }
            else {
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        HandlerFuture.super.setValue(value);
                    }
                });
            }

            return this;
        }

    }

    /**
     * Kept as a separate class so a subclass can supply a different Handler.
     */
    public static class HandlerFactory {

        public Handler createHandler (Looper looper) {
            return new Handler(looper);
        }
    }
}
