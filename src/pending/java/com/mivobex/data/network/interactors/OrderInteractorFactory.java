package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing.
 */
public final class OrderInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public OrderInteractorFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static OrderInteractorFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new OrderInteractorFactory(provider, provider2);
    }

    public static OrderInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new OrderInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new OrderInteractor, reading ApiService before ApiErrorHandler.
     */
    @Override
    public OrderInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
