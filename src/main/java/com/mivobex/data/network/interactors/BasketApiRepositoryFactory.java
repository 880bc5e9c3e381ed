/*
 * Produces BasketApiRepository objects from an ApiService and an ApiErrorHandler held behind
 * providers; neither provider is queried until get(), which feeds both values to newInstance and
 * so to the constructor.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class BasketApiRepositoryFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public BasketApiRepositoryFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static BasketApiRepositoryFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new BasketApiRepositoryFactory(provider, provider2);
    }

    public static BasketApiRepository newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new BasketApiRepository(apiService, apiErrorHandler);
    }

    /**
     * A fresh BasketApiRepository comes back from each call; whether the dependencies are shared
     * depends on what the providers themselves return.
     */
    @Override
    public BasketApiRepository get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
