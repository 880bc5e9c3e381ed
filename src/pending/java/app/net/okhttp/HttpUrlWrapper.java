/*
 * Adapts a w_2 value to HttpMediaType, made either by parsing a string with w_2.g or by wrapping
 * an existing instance; getType, toString, equality and hashing all forward to the held value.
 */
package app.net.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import http.HttpMediaType;
import oz.w_2;

public class HttpUrlWrapper implements HttpMediaType {

    private final w_2 httpUrl;

    private HttpUrlWrapper(w_2 httpUrl) {
        this.httpUrl = httpUrl;
    }

    public static HttpUrlWrapper parse(@NonNull String url) {
        return wrap(w_2.g(url));
    }

    public static HttpUrlWrapper wrap(@Nullable w_2 httpUrl) {
        // Instances returned from OkHttp may be null.
        if (httpUrl == null) {
            // A null input yields null instead of an exception, so parse also returns null
            // whenever w_2.g does.
            return null;
        }
        return new HttpUrlWrapper(httpUrl);
    }

    @NonNull
    @Override
    public w_2 toMediaType() {
        return httpUrl;
    }

    @NonNull
    @Override
    public String getType() {
        return httpUrl.h();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Compares against any HttpMediaType by unwrapping it with toMediaType, consistent with
        // hashCode.
        return (o instanceof HttpMediaType) &&
                httpUrl.equals(((HttpMediaType) o).toMediaType());
    }

    @Override
    public int hashCode() {
        return httpUrl.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return httpUrl.toString();
    }
}
