/*
 * Supplies AddressesInteractor instances to dependency injection: the two stored providers stay
 * untouched until get() pulls an ApiService and an ApiErrorHandler and hands them to newInstance,
 * which calls the constructor.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AddressesInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public AddressesInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static AddressesInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new AddressesInteractorFactory(provider, provider2);
    }

    public static AddressesInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new AddressesInteractor(apiService, apiErrorHandler);
    }

    /**
     * Nothing is cached here, so each call yields a new AddressesInteractor; the ApiService
     * provider is read first, then the ApiErrorHandler one.
     */
    @Override
    public AddressesInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
