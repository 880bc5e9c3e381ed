package com.mivobex.data.network.interactors;

import app.startup.AppPlugin;
import xv.a_2;
import zs.d_2;

/**
 * Builds ApiErrorHandler from an AppPlugin alone; the source is stored unread until get().
 */
public final class ApiErrorHandlerFactory implements d_2 {
    private final a_2<AppPlugin> firstProvider;

    public ApiErrorHandlerFactory(a_2<AppPlugin> provider) {
        this.firstProvider = provider;
    }

    public static ApiErrorHandlerFactory create(a_2<AppPlugin> provider) {
        return new ApiErrorHandlerFactory(provider);
    }

    public static ApiErrorHandler newInstance(AppPlugin appPlugin) {
        return new ApiErrorHandler(appPlugin);
    }

    /**
     * Every call yields a new ApiErrorHandler instance.
     */
    @Override
    public ApiErrorHandler get() {
        return newInstance(firstProvider.get());
    }
}
