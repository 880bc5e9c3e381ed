/*
 * Hands out ChatInteractor objects built from an ApiService and an ApiErrorHandler; create only
 * wraps the providers, while get() resolves both and delegates construction to newInstance.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ChatInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public ChatInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static ChatInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new ChatInteractorFactory(provider, provider2);
    }

    /**
     * This static path skips the providers entirely and builds directly from values given by the
     * caller, with no checks of its own.
     */
    public static ChatInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new ChatInteractor(apiService, apiErrorHandler);
    }

    @Override
    public ChatInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
