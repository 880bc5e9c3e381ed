/*
 * Adapts a c0_2 response to HttpResponse, forwarding headers, status code, success flag and close
 * to the delegate. body and request build a new wrapper on every call, a ResponseBodyWrapper
 * around a() and an OkHttpRequest around w().
 */
package app.net.okhttp;

import androidx.annotation.NonNull;

import http.HttpRequest;
import http.HttpResponse;
import http.HttpResponseBody;
import oz.c0_2;
import oz.t_2;

public class OkHttpResponse implements HttpResponse {

    private final c0_2 delegate;

    OkHttpResponse(c0_2 delegate) {
        this.delegate = delegate;
    }

    public static HttpResponse wrap(c0_2 response) {
        return new OkHttpResponse(response);
    }

    @NonNull
    @Override
    public t_2 headers() {
        return delegate.A();
    }

    @Override
    public int code() {
        return delegate.F();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @NonNull
    @Override
    public HttpResponseBody body() {
        return ResponseBodyWrapper.wrap(delegate.a());
    }

    @NonNull
    @Override
    public HttpRequest request() {
        // The returned request is freshly wrapped each time, so compare its contents rather than
        // identity.
        return OkHttpRequest.wrap(delegate.w());
    }

    @Override
    public boolean isSuccessful() {
        return delegate.e1();
    }

    @NonNull
    @Override
    public String toString() {
        return delegate.toString();
    }
}
