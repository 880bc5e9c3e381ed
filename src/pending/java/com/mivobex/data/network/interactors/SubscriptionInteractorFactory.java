package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing at all.
 */
public final class SubscriptionInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public SubscriptionInteractorFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static SubscriptionInteractorFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new SubscriptionInteractorFactory(provider, provider2);
    }

    public static SubscriptionInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new SubscriptionInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new SubscriptionInteractor, reading ApiService before ApiErrorHandler in
     * argument order.
     */
    @Override
    public SubscriptionInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
