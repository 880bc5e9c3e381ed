package com.mivobex.data.network.interactors;

import api.ApiService;
import xv.a_2;
import zs.d_2;

/**
 * Constructor only stores the two sources; neither is read until get() runs, so building this
 * factory fetches nothing.
 */
public final class AppointmentInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<ApiErrorHandler> secondProvider;

    public AppointmentInteractorFactory(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static AppointmentInteractorFactory create(a_2<ApiService> provider, a_2<ApiErrorHandler> provider2) {
        return new AppointmentInteractorFactory(provider, provider2);
    }

    public static AppointmentInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new AppointmentInteractor(apiService, apiErrorHandler);
    }

    /**
     * Each call builds a new AppointmentInteractor, reading ApiService before ApiErrorHandler in
     * argument order.
     */
    @Override
    public AppointmentInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
