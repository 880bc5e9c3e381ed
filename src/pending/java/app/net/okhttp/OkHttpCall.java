/*
 * Adapts an oz.e_2 call to HttpCall: execute runs it through FirebasePerfOkHttpClient.execute and
 * wraps the result in an OkHttpResponse, letting any IOException reach the caller.
 */
package app.net.okhttp;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import http.HttpCall;
import http.HttpResponse;

public class OkHttpCall implements HttpCall {

    private final oz.e_2 call;

    OkHttpCall(oz.e_2 call) {
        this.call = call;
    }

    public static HttpCall create(oz.e_2 call) {
        return new OkHttpCall(call);
    }

    @NonNull
    @Override
    public HttpResponse execute() throws IOException {
        return OkHttpResponse.wrap(
                // Wrap OkHttp3 calls to allow Firebase to monitor network requests.
                FirebasePerfOkHttpClient.execute(call));
    }
}
