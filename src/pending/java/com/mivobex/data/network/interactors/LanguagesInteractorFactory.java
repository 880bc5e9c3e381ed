package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing.
 */
public final class LanguagesInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public LanguagesInteractorFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static LanguagesInteractorFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new LanguagesInteractorFactory(provider, provider2);
    }

    public static LanguagesInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new LanguagesInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new LanguagesInteractor, reading ApiService before ApiErrorHandler in
     * argument order.
     */
    @Override
    public LanguagesInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
