/*
 * Creates LoyaltyInteractor objects from two injected dependencies, an ApiService and an
 * ApiErrorHandler, by resolving their stored providers in get() and passing the results to
 * newInstance.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class LoyaltyInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public LoyaltyInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static LoyaltyInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new LoyaltyInteractorFactory(provider, provider2);
    }

    public static LoyaltyInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new LoyaltyInteractor(apiService, apiErrorHandler);
    }

    /**
     * Builds a new LoyaltyInteractor on each call; nothing is memoized in this factory.
     */
    @Override
    public LoyaltyInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
