/*
 * Creates CategoryInteractor objects for dependency injection: the constructor keeps an ApiService
 * provider and an ApiErrorHandler provider, and get() resolves them in that order and passes the
 * results to newInstance.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CategoryInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public CategoryInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static CategoryInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new CategoryInteractorFactory(provider, provider2);
    }

    public static CategoryInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new CategoryInteractor(apiService, apiErrorHandler);
    }

    /**
     * Returns a new CategoryInteractor per call; this factory keeps no instance of its own.
     */
    @Override
    public CategoryInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
