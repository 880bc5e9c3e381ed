/*
 * Supplies ApiErrorHandler instances built from one AppPlugin; get() pulls the plugin from the
 * stored provider and passes it to newInstance, which calls the constructor.
 */
package com.mivobex.data.network.interactors;

import app.startup.AppPlugin;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ApiErrorHandlerFactory implements Factory {
    private final Provider<AppPlugin> firstProvider;

    public ApiErrorHandlerFactory(Provider<AppPlugin> provider) {
        this.firstProvider = provider;
    }

    public static ApiErrorHandlerFactory create(Provider<AppPlugin> provider) {
        return new ApiErrorHandlerFactory(provider);
    }

    public static ApiErrorHandler newInstance(AppPlugin appPlugin) {
        return new ApiErrorHandler(appPlugin);
    }

    /**
     * Each call builds a new handler rather than reusing an earlier one.
     */
    @Override
    public ApiErrorHandler get() {
        return newInstance(firstProvider.get());
    }
}
