package app.net.okhttp;

import androidx.annotation.NonNull;

import http.HttpMediaType;
import http.HttpRequestBody;
import oz.b0_2;

public class ProgressResponseBody implements HttpRequestBody, CountingSink.ProgressListener {

    private HttpRequestBody.ProgressCallback progressListener;
    private long bytesRead;
    private final b0_2 body;

    private ProgressResponseBody(b0_2 body) {
        this.body = body;
    }

    /**
     * The body is wrapped in ProgressSink so that setProgressCallback() can attach this object as
     * its listener.
     */
    public static ProgressResponseBody create(
            @NonNull HttpMediaType mediaType,
            @NonNull byte[] bytes,
            int offset,
            int byteCount) {
        return wrap(
                ProgressSink.wrap(
                        b0_2.f(
                                mediaType.toMediaType(),
                                bytes,
                                offset,
                                byteCount)));
    }

    public static ProgressResponseBody wrap(@NonNull b0_2 body) {
        return new ProgressResponseBody(body);
    }

    @NonNull
    @Override
    public b0_2 toRequestBody() {
        return body;
    }

    @Override
    public void setProgressCallback(@NonNull HttpRequestBody.ProgressCallback listener) {
        // With a body that is not a ProgressSink, the callback is stored but never called.
        progressListener = listener;
        // Listener can only be set if a ProgressSink is used.
        if (body instanceof ProgressSink) {
            ((ProgressSink) body).setListener(this);
        }
    }

    @Override
    public void onProgress(long bytesRead) {
        // Running total, restarted once a previous write has reached the content length. Chunks
        // of 8192 and 1808 bytes report 8192, then 10000, against a length of 10000. A second
        // write starts again from zero.
        long contentLength = getContentLength();
        if (contentLength >= 0 && this.bytesRead >= contentLength) {
            this.bytesRead = 0;
        }
        this.bytesRead += bytesRead;
        if (progressListener != null) {
            progressListener.onBytesWritten(this.bytesRead, getContentLength());
        }
    }

    public long getContentLength() {
        return body.a();
    }
}
