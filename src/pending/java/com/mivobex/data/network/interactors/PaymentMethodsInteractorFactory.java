package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing at all.
 */
public final class PaymentMethodsInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public PaymentMethodsInteractorFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static PaymentMethodsInteractorFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new PaymentMethodsInteractorFactory(provider, provider2);
    }

    public static PaymentMethodsInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new PaymentMethodsInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new PaymentMethodsInteractor, reading ApiService before ApiErrorHandler
     * in argument order.
     */
    @Override
    public PaymentMethodsInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
