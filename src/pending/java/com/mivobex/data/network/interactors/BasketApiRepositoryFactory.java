package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing.
 */
public final class BasketApiRepositoryFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public BasketApiRepositoryFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static BasketApiRepositoryFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new BasketApiRepositoryFactory(provider, provider2);
    }

    public static BasketApiRepository newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new BasketApiRepository(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new BasketApiRepository, reading ApiService before ApiErrorHandler in
     * argument order.
     */
    @Override
    public BasketApiRepository get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
