package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing.
 */
public final class CityAreasInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public CityAreasInteractorFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static CityAreasInteractorFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new CityAreasInteractorFactory(provider, provider2);
    }

    public static CityAreasInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new CityAreasInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new CityAreasInteractor, reading ApiService before ApiErrorHandler in
     * argument order.
     */
    @Override
    public CityAreasInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
