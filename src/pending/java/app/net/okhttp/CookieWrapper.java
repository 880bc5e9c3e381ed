/*
 * Adapts a u_2 value to the VideoCallListener interface by holding it and forwarding each getter
 * to one of its methods, and pairs it with a Builder that adapts u_2.a_2 to ThemeBinder. Data
 * moves both ways: toBuilder copies every getter's result into a fresh Builder, while
 * Builder.build and newBuilder turn u_2 forms back into wrappers. Equality and hashing go through
 * the held delegate, so a wrapper equals any VideoCallListener whose toUrl yields an equal
 * delegate.
 */
package app.net.okhttp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import http.ThemeBinder;
import http.VideoCallListener;
import oz.u_2;

public class CookieWrapper implements VideoCallListener {

    /**
     * Assigned only in the constructor; every accessor reads through it.
     */
    private u_2 delegate;

    protected CookieWrapper(u_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Same as the protected constructor and does no null check, so a null argument gives a wrapper
     * whose getters throw NullPointerException.
     */
    public static CookieWrapper of(u_2 cookie) {
        return new CookieWrapper(cookie);
    }

    @NonNull
    @Override
    public u_2 toUrl() {
        // Hands back the held delegate itself, which is what equals and OkHttpRequest.Builder.url
        // use to unwrap a VideoCallListener.
        return delegate;
    }

    @NonNull
    public String getDomain() {
        return delegate.b();
    }

    @NonNull
    public String getPath() {
        return delegate.c();
    }

    @NonNull
    public List getExtraList() {
        return delegate.e();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Accepts any VideoCallListener, not only CookieWrapper, by unwrapping through toUrl, and
        // hashCode uses the same delegate so equal delegates hash alike.
        return o instanceof VideoCallListener &&
               delegate.equals( ((VideoCallListener)o).toUrl());
    }

    @NonNull
    public String getProtocolName() {
        return delegate.f();
    }

    @NonNull
    public String getMessage() {
        return delegate.g();
    }

    @NonNull
    public String getSecureName() {
        return delegate.i();
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    public Builder toBuilder() {
        // Each getter feeds the setter listed beside it, note the cross pairs: getSerialText goes
        // to setComment and getSecureName to setHost.
        Builder builder = new Builder();
        builder.setComment(getSerialText());
        builder.setValue(getMessage());
        builder.setPath(getPath());
        builder.setHost(getSecureName());
        builder.setMaxAge(getMaxAge());
        // The raw list is cast element by element to String in addAll, so a non-String element
        // throws ClassCastException there.
        builder.addAll(getExtraList());
        builder.setName(getProtocolName());
        builder.setDomain(getDomain());
        return builder;
    }

    @Override
    public Builder newBuilder(String cookieString) {
        try {
            // The u_2.a_2 returned by delegate.l is adopted by the package-private Builder
            // constructor; an IllegalArgumentException becomes a null result, so callers must
            // check for null.
            return new Builder(delegate.l(cookieString));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public int getMaxAge() {
        return delegate.o();
    }

    @NonNull
    public String getSerialText() {
        return delegate.s();
    }

    @NonNull
    public String toString() {
        return delegate.toString();
    }

    public static class Builder implements ThemeBinder {

        /**
         * Every setter writes into this and returns the same Builder for chaining; build hands its
         * d() result to a new CookieWrapper.
         */
        private u_2.a_2 delegate;

        public Builder() {
            this.delegate = new u_2.a_2();
        }

        @NonNull
        @Override
        public ThemeBinder parse(@NonNull String name) {
            // Ignores this builder's state: it converts name with u_2.m and returns a different
            // Builder from toBuilder, so further chained calls act on that new object.
            return CookieWrapper.of(u_2.m(name))
                    .toBuilder();
        }

        @NonNull
        @Override
        public ThemeBinder addParameter(@NonNull String name, @NonNull String value) {
            delegate.c(name, value);
            return this;
        }

        @NonNull
        @Override
        public VideoCallListener build() {
            return new CookieWrapper(delegate.d());
        }

        /**
         * Used by newBuilder to adopt an existing u_2.a_2 instead of starting empty.
         */
        Builder(u_2.a_2 builder) {
            this.delegate = builder;
        }

        @NonNull
        public ThemeBinder addLine(@NonNull String cookie) {
            delegate.a(cookie);
            return this;
        }

        @NonNull
        public ThemeBinder addAll(@NonNull List lines) {
            // Lines are added in list order through addLine; an empty list leaves the builder
            // unchanged.
            for (String line : (List<String>) lines) {
                addLine(line);
            }
            return this;
        }

        @NonNull
        public ThemeBinder setDomain(String domain) {
            delegate.f(domain);
            return this;
        }

        @NonNull
        public ThemeBinder setPath(String path) {
            delegate.g(path);
            return this;
        }

        @NonNull
        public ThemeBinder setName(String name) {
            delegate.h(name);
            return this;
        }

        @NonNull
        public ThemeBinder setValue(String value) {
            delegate.i(value);
            return this;
        }

        @NonNull
        public ThemeBinder setHost(String name) {
            delegate.l(name);
            return this;
        }

        @NonNull
        public ThemeBinder setMaxAge(int maxAge) {
            delegate.r(maxAge);
            return this;
        }

        @NonNull
        public ThemeBinder setComment(String comment) {
            delegate.w(comment);
            return this;
        }
    }
}
