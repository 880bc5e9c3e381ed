package api;

import java.text.ParseException;

import app.log.AppLogger;

import wt.c_2;

public abstract class SafeObjectTask extends c_2 {
    private static final String TAG = ApiClient.class.getName();

    protected abstract void handleResult(Object result) throws ParseException;

    @Override
    public void a(Object result) {
        // Same guard as SafeTask: skipped when f() is true. Any Throwable, including
        // ParseException, is logged and handed to b.
        if(!this.f()) {
            try {
                this.handleResult(result);
            } catch (Throwable ex) {
                AppLogger.logExceptionOnly(TAG, ex);
                this.b(ex);
            }
        }
    }
}
