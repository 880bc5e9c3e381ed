/*
 * b0_2 subclass that can count bytes as they are written. wrap builds an anonymous instance that
 * forwards a and b to another b0_2 and writes through it in writeDelegate. Once a listener is set,
 * i routes the write through a CountingSink around the target sink so each write reports its size;
 * without one, writing goes straight to the target.
 */
package app.net.okhttp;

import androidx.annotation.NonNull;

import d00.p_2;

import oz.b0_2;
import oz.w_2;

abstract class ProgressSink extends b0_2 {

    private CountingSink.ProgressListener listener;

    public static ProgressSink wrap(@NonNull final b0_2 delegate) {
        return new ProgressSink() {

            @Override
            public long a() {
                return delegate.a();
            }

            @Override
            public w_2 b() {
                return delegate.b();
            }

            @Override
            public void writeDelegate(@NonNull d00.f_2 sink) {
                delegate.i(sink);
            }
        };
    }

    @Override
    public void i(@NonNull d00.f_2 sink) {
        // If there is no listener set, don't wrap the sink-delegate.
        if (listener == null) {
            // With no listener the target sink is used unchanged, so no counting cost is paid.
            writeDelegate(sink);
            return;
        }

        d00.f_2 countingSink = p_2.c(new CountingSink(sink, listener));
        writeDelegate(countingSink);
        // Flushing after writeDelegate pushes what was written through countingSink on to sink
        // before i returns.
        countingSink.flush();
    }

    /**
     * Called from ProgressResponseBody.setProgressCallback; takes effect on the next call to i.
     */
    public void setListener(CountingSink.ProgressListener listener) {
        this.listener = listener;
    }

    public abstract void writeDelegate(@NonNull d00.f_2 writeTo);
}
