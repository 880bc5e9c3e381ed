/*
 * Supplies OrderInteractor objects for injection; the factory only holds providers for an
 * ApiService and an ApiErrorHandler and resolves them in get(), where newInstance calls the
 * constructor.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class OrderInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public OrderInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static OrderInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new OrderInteractorFactory(provider, provider2);
    }

    /**
     * Direct construction path used by get(); the arguments given here reach the OrderInteractor
     * constructor in the same order.
     */
    public static OrderInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new OrderInteractor(apiService, apiErrorHandler);
    }

    @Override
    public OrderInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
