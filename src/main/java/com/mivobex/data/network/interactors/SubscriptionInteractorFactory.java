/*
 * Builds SubscriptionInteractor objects from an ApiService and an ApiErrorHandler; create and the
 * constructor only record the two providers, and get() pulls a value from each and calls
 * newInstance.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SubscriptionInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public SubscriptionInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static SubscriptionInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new SubscriptionInteractorFactory(provider, provider2);
    }

    public static SubscriptionInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new SubscriptionInteractor(apiService, apiErrorHandler);
    }

    /**
     * The result is not stored, so repeated calls give distinct SubscriptionInteractor objects.
     */
    @Override
    public SubscriptionInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
