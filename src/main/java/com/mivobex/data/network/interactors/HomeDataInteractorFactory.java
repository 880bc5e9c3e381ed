/*
 * Builds HomeDataInteractor objects on request: the providers for an ApiService and an
 * ApiErrorHandler are stored untouched, and get() resolves both and forwards them to newInstance,
 * which calls the constructor.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class HomeDataInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public HomeDataInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static HomeDataInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new HomeDataInteractorFactory(provider, provider2);
    }

    public static HomeDataInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new HomeDataInteractor(apiService, apiErrorHandler);
    }

    /**
     * No instance is kept between calls, so callers receive a separate HomeDataInteractor each
     * time.
     */
    @Override
    public HomeDataInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
