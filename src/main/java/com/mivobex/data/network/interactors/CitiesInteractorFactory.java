/*
 * Supplies CitiesInteractor objects, each constructed through newInstance from the ApiService and
 * ApiErrorHandler that the stored providers return when get() runs.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class CitiesInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public CitiesInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static CitiesInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new CitiesInteractorFactory(provider, provider2);
    }

    public static CitiesInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new CitiesInteractor(apiService, apiErrorHandler);
    }

    /**
     * Resolves the ApiService provider before the ApiErrorHandler provider, so any side effects of
     * resolving happen in that order; the interactor is not cached.
     */
    @Override
    public CitiesInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
