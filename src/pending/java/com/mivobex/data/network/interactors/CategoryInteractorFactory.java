package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing.
 */
public final class CategoryInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public CategoryInteractorFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static CategoryInteractorFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new CategoryInteractorFactory(provider, provider2);
    }

    public static CategoryInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new CategoryInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new CategoryInteractor, reading ApiService before ApiErrorHandler in
     * argument order.
     */
    @Override
    public CategoryInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
