package api;

import app.log.AppLogger;

import wt.a_2;

public abstract class SafeTask extends a_2 {
    /**
     * Logs under ApiClient's name, not this class's.
     */
    private static final String TAG = ApiClient.class.getName();

    protected abstract void execute();

    @Override
    public void c() {
        // Nothing runs when f() is true. Any Throwable is logged and handed to b instead of
        // propagating.
        if(!this.f()) {
            try {
                this.execute();
            } catch (Throwable ex) {
                AppLogger.logExceptionOnly(TAG, ex);
                this.b(ex);
            }
        }
    }
}
