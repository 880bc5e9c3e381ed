/*
 * Dagger factory that builds a TreatmentVouchersInteractor from two providers, one for ApiService
 * and one for ApiErrorHandler. create wraps the two providers, and get reads each provider once
 * per call and passes the results to newInstance. newInstance can also be called directly with
 * ready instances.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class TreatmentVouchersInteractorFactory implements Factory {
    /**
     * Supplies the ApiService, the interactor's first constructor argument.
     */
    private final Provider<ApiService> firstProvider;

    /**
     * Supplies the ApiErrorHandler, the interactor's second constructor argument.
     */
    private final Provider<ApiErrorHandler> secondProvider;

    public TreatmentVouchersInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static TreatmentVouchersInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new TreatmentVouchersInteractorFactory(provider, provider2);
    }

    public static TreatmentVouchersInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new TreatmentVouchersInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new TreatmentVouchersInteractor, reading ApiService before ApiErrorHandler in
     * argument order.
     */
    @Override
    public TreatmentVouchersInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
