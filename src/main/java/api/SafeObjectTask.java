package api;

import java.text.ParseException;

import app.log.AppLogger;

import io.reactivex.observers.DisposableSingleObserver;

public abstract class SafeObjectTask<T> extends DisposableSingleObserver<T> {
    private static final String TAG = ApiClient.class.getName();

    protected void handleResult(T result) throws ParseException {
    }

    @Override
    public void onSuccess(T result) {
        // Same guard as SafeTask: skipped when isDisposed() is true. Any Throwable, including
        // ParseException, is logged and handed to onError.
        if(!this.isDisposed()) {
            try {
                this.handleResult(result);
            } catch (Throwable ex) {
                AppLogger.logExceptionOnly(TAG, ex);
                this.onError(ex);
            }
        }
    }
}
