package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing.
 */
public final class CityAreasInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public CityAreasInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static CityAreasInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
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
