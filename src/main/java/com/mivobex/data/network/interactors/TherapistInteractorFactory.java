/*
 * Hands out TherapistInteractor objects for injection, constructed through newInstance from the
 * ApiService and ApiErrorHandler that its stored providers return when get() is invoked.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class TherapistInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public TherapistInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static TherapistInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new TherapistInteractorFactory(provider, provider2);
    }

    public static TherapistInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new TherapistInteractor(apiService, apiErrorHandler);
    }

    /**
     * Provider order only decides when each dependency is resolved, the ApiService first and then
     * the error handler; a new interactor results each time.
     */
    @Override
    public TherapistInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
