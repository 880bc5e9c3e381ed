/*
 * Produces PaymentMethodsInteractor objects by pairing an ApiService with an ApiErrorHandler; both
 * come from providers stored at construction, which get() resolves before delegating to
 * newInstance.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class PaymentMethodsInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public PaymentMethodsInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static PaymentMethodsInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new PaymentMethodsInteractorFactory(provider, provider2);
    }

    public static PaymentMethodsInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new PaymentMethodsInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call resolves the ApiService provider, then the ApiErrorHandler provider, and returns a
     * separate PaymentMethodsInteractor built from those values.
     */
    @Override
    public PaymentMethodsInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
