/*
 * Collects a type, headers and parts into an x_2.a_2 to satisfy MultipartBuilder. build wraps the
 * result in a ProgressSink inside a ProgressResponseBody, so a progress callback set on the built
 * body takes effect.
 */
package app.net.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import http.HttpMediaType;
import http.HttpRequestBody;
import http.MultipartBuilder;
import oz.t_2;
import oz.x_2;

public class ResponseBuilder implements MultipartBuilder {

    private x_2.a_2 builder;

    public ResponseBuilder() {
        this.builder = new x_2.a_2();
    }

    @Override
    public ResponseBuilder setType(@NonNull HttpMediaType url) {
        builder.e(url.toMediaType());
        return this;
    }

    @Override
    public ResponseBuilder addHeader(@NonNull String field, @NonNull String value) {
        builder.a(field, value);
        return this;
    }

    @Override
    public ResponseBuilder setBody(@Nullable t_2 mediaType, @NonNull HttpRequestBody body) {
        // The t_2 argument, the same type headers() returns elsewhere, may be null and is passed
        // to builder.b with the unwrapped body.
        builder.b(mediaType, body.toRequestBody());
        return this;
    }

    @NonNull
    @Override
    public ProgressResponseBody build() {
        return ProgressResponseBody.wrap(
                ProgressSink.wrap(
                        builder.d()));
    }
}
