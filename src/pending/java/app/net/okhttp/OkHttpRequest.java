/*
 * Adapts an a0_2 request to HttpRequest, returning its URL as a CookieWrapper and its body as a
 * ProgressResponseBody. The nested Builder records URL, method, headers and body in an a0_2.a_2,
 * and build passes the Builder to the package-private constructor at the end, which calls b() to
 * produce the wrapped request. toRequest gives the raw delegate back, which is how
 * OkHttpClientFactory.newCall unwraps it.
 */
package app.net.okhttp;

import androidx.annotation.NonNull;

import http.HttpRequest;
import http.HttpRequestBody;
import http.HttpRequestBuilder;
import http.VideoCallListener;
import oz.a0_2;
import oz.b0_2;
import oz.t_2;

public class OkHttpRequest implements HttpRequest {

    /**
     * Assigned only by the two constructors.
     */
    protected a0_2 delegate;

    OkHttpRequest(a0_2 delegate) {
        this.delegate = delegate;
    }

    public static HttpRequestBuilder newBuilder() {
        return new Builder();
    }

    public static HttpRequest wrap(a0_2 request) {
        return new OkHttpRequest(request);
    }

    @NonNull
    @Override
    public t_2 headers() {
        return delegate.f();
    }

    @NonNull
    @Override
    public VideoCallListener url() {
        // A new CookieWrapper is made on each call, so compare results with equals, which compares
        // delegates, not with ==.
        return CookieWrapper.of(delegate.k());
    }

    @Override
    public a0_2 toRequest() {
        return delegate;
    }

    @NonNull
    @Override
    public HttpRequestBody body() {
        // The body is wrapped as is, not through ProgressSink, so setProgressCallback on the
        // result only registers a listener if delegate.a() already is a ProgressSink.
        return ProgressResponseBody.wrap(delegate.a());
    }

    @NonNull
    @Override
    public String method() {
        return delegate.h();
    }

    @NonNull
    @Override
    public String toString() {
        return delegate.toString();
    }

    public static class Builder implements HttpRequestBuilder {

        @NonNull
        protected final a0_2.a_2 delegate;

        public Builder() {
            this.delegate = new a0_2.a_2();
        }

        @NonNull
        @Override
        public HttpRequestBuilder url(@NonNull String url) {
            delegate.m(url);
            return this;
        }

        @NonNull
        @Override
        public HttpRequestBuilder post(@NonNull HttpRequestBody body) {
            // Unwraps with toRequestBody, so a body built around a ProgressSink keeps its counting
            // once inside the request.
            delegate.j(body.toRequestBody());
            return this;
        }

        @NonNull
        @Override
        public HttpRequest build() {
            // Each call creates a new request from the builder's current state.
            return new OkHttpRequest(this);
        }

        @NonNull
        @Override
        public HttpRequestBuilder post(@NonNull b0_2 body) {
            delegate.j(body);
            return this;
        }

        @NonNull
        @Override
        public HttpRequestBuilder addHeader(@NonNull String key, @NonNull String value) {
            delegate.a(key, value);
            return this;
        }

        @NonNull
        @Override
        public HttpRequestBuilder url(@NonNull VideoCallListener credentials) {
            // Any VideoCallListener works here; only its toUrl value is used, for example the
            // CookieWrapper returned by url().
            delegate.n(credentials.toUrl());
            return this;
        }

        @NonNull
        @Override
        public HttpRequestBuilder delete() {
            delegate.c();
            return this;
        }

        @NonNull
        @Override
        public HttpRequestBuilder get() {
            delegate.f();
            return this;
        }
    }

    OkHttpRequest(@NonNull OkHttpRequest.Builder builder) {
        this.delegate = builder.delegate.b();
    }
}
