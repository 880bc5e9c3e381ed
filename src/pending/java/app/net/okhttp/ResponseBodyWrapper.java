/*
 * Adapts a d0_2 response body to HttpResponseBody, forwarding string, byte-stream and
 * character-stream reads and close to the delegate. All three reads come from the same delegate.
 */
package app.net.okhttp;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.io.Reader;

import http.HttpResponseBody;
import oz.d0_2;

public class ResponseBodyWrapper implements HttpResponseBody {

    private final d0_2 delegate;

    ResponseBodyWrapper(d0_2 delegate) {
        this.delegate = delegate;
    }

    public static HttpResponseBody wrap(d0_2 body) {
        return new ResponseBodyWrapper(body);
    }

    @NonNull
    @Override
    public String string() {
        return delegate.C0();
    }

    @Override
    public InputStream byteStream() {
        return delegate.Y();
    }

    @Override
    public Reader charStream() {
        return delegate.b1();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
