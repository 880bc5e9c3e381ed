/*
 * Builds AppointmentInteractor objects for injection by pairing an ApiService with an
 * ApiErrorHandler; create and the constructor only store the two providers, and get() resolves
 * both before delegating to newInstance.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class AppointmentInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public AppointmentInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static AppointmentInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new AppointmentInteractorFactory(provider, provider2);
    }

    /**
     * Takes already-resolved dependencies and passes them straight to the constructor in the same
     * order, so it works without any Provider.
     */
    public static AppointmentInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new AppointmentInteractor(apiService, apiErrorHandler);
    }

    @Override
    public AppointmentInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
