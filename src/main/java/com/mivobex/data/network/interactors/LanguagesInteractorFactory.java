/*
 * Provides LanguagesInteractor objects built from an ApiService and an ApiErrorHandler; the two
 * providers passed to create or the constructor are read only when get() is called.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class LanguagesInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<ApiErrorHandler> secondProvider;

    public LanguagesInteractorFactory(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static LanguagesInteractorFactory create(Provider<ApiService> provider, Provider<ApiErrorHandler> provider2) {
        return new LanguagesInteractorFactory(provider, provider2);
    }

    /**
     * Argument order matches the constructor, service first and error handler second, and the
     * values are passed through unchanged.
     */
    public static LanguagesInteractor newInstance(ApiService apiService, ApiErrorHandler apiErrorHandler) {
        return new LanguagesInteractor(apiService, apiErrorHandler);
    }

    @Override
    public LanguagesInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
