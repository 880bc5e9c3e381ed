/*
 * Adapts a y_2 client to HttpClient: newCall unwraps an HttpRequest with toRequest, passes it to
 * client.b and wraps the result as an OkHttpCall. The nested Builder accumulates interceptors and
 * a timeout in a y_2.a_2, and build wraps the finished client in a new factory. copyBuilder seeds
 * a Builder from the existing client's B() instead of an empty y_2.a_2, so a derived client starts
 * from what that method carries over.
 */
package app.net.okhttp;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import http.HttpCall;
import http.HttpClient;
import http.HttpClientBuilder;
import http.HttpRequest;
import oz.v_2;
import oz.y_2;

public class OkHttpClientFactory implements HttpClient  {

    protected final y_2 client;

    OkHttpClientFactory(y_2 client) {
        this.client = client;
    }

    public static HttpClientBuilder newBuilder() {
        return new Builder();
    }

    @NonNull
    @Override
    public HttpCall newCall(@NonNull HttpRequest request) {
        // Relies on toRequest returning the a0_2 that OkHttpRequest holds.
        return OkHttpCall.create(
                client.b(request.toRequest()));
    }

    @Override
    public HttpClientBuilder copyBuilder() {
        return new Builder(this);
    }

    public static class Builder implements HttpClientBuilder {

        @NonNull
        protected final y_2.a_2 clientBuilder;

        public Builder() {
            this.clientBuilder = new y_2.a_2();
        }

        @NonNull
        @Override
        public HttpClientBuilder addInterceptor(@NonNull v_2 interceptor) {
            clientBuilder.a(interceptor);
            return this;
        }

        @NonNull
        @Override
        public HttpClientBuilder setTimeout(long timeout, @NonNull TimeUnit unit) {
            // Timeout and unit go straight to clientBuilder.K with no range check here.
            clientBuilder.K(
                    timeout,
                    unit);
            return this;
        }

        @NonNull
        @Override
        public HttpClient build() {
            return new OkHttpClientFactory(clientBuilder.b());
        }

        Builder(@NonNull OkHttpClientFactory factory) {
            // Reached only through copyBuilder.
            this.clientBuilder = factory.client.B();
        }
    }
}
