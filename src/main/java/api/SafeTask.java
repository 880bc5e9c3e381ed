package api;

import app.log.AppLogger;

import io.reactivex.observers.DisposableCompletableObserver;

public abstract class SafeTask extends DisposableCompletableObserver {
    /**
     * Logs under ApiClient's name, not this class's.
     */
    private static final String TAG = ApiClient.class.getName();

    protected abstract void execute();

    @Override
    public void onComplete() {
        // Nothing runs when isDisposed() is true. Any Throwable is logged and handed to onError instead of
        // propagating.
        if(!this.isDisposed()) {
            try {
                this.execute();
            } catch (Throwable ex) {
                AppLogger.logExceptionOnly(TAG, ex);
                this.onError(ex);
            }
        }
    }
}
