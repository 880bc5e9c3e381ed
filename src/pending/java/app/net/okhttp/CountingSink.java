/*
 * Forwarding d00.j_2 that, after each o0 write is passed to the wrapped z_2, reports that write's
 * byteCount to a ProgressListener.
 */
package app.net.okhttp;

import d00.z_2;

class CountingSink extends d00.j_2 {
    private final ProgressListener listener;

    interface ProgressListener {
        void onProgress(long progress);
    }

    public CountingSink(z_2 delegate, ProgressListener progressListener) {
        super(delegate);
        listener = progressListener;
    }

    @Override
    public void o0(d00.e_2 source, long byteCount) {
        // Forwarding first means progress is only reported for writes that did not throw.
        super.o0(source, byteCount);
        listener.onProgress(byteCount);
    }
}
