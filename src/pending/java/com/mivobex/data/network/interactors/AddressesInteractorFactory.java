package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing.
 */
public final class AddressesInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public AddressesInteractorFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static AddressesInteractorFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new AddressesInteractorFactory(provider, provider2);
    }

    public static AddressesInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new AddressesInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new AddressesInteractor, reading ApiService before ApiErrorHandler in
     * argument order.
     */
    @Override
    public AddressesInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
