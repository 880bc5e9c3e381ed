package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing.
 */
public final class TherapistInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public TherapistInteractorFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static TherapistInteractorFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new TherapistInteractorFactory(provider, provider2);
    }

    public static TherapistInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new TherapistInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new TherapistInteractor, reading ApiService before ApiErrorHandler in
     * argument order.
     */
    @Override
    public TherapistInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
