package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing.
 */
public final class ChatInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public ChatInteractorFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static ChatInteractorFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new ChatInteractorFactory(provider, provider2);
    }

    public static ChatInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new ChatInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new ChatInteractor, reading ApiService before ApiErrorHandler.
     */
    @Override
    public ChatInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
