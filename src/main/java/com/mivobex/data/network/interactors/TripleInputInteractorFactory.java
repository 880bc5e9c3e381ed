/*
 * Builds AccountInteractor objects from three dependencies, an ApiService, an AppPlugin and an
 * ApiErrorHandler, each held behind a provider; get() resolves them in that order and passes them
 * to newInstance, which calls the constructor.
 */
package com.mivobex.data.network.interactors;

import api.ApiService;
import app.startup.AppPlugin;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class TripleInputInteractorFactory implements Factory {
    private final Provider<ApiService> firstProvider;

    private final Provider<AppPlugin> secondProvider;

    private final Provider<ApiErrorHandler> thirdProvider;

    public TripleInputInteractorFactory(Provider<ApiService> provider, Provider<AppPlugin> provider2, Provider<ApiErrorHandler> provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static TripleInputInteractorFactory create(Provider<ApiService> provider, Provider<AppPlugin> provider2, Provider<ApiErrorHandler> provider3) {
        return new TripleInputInteractorFactory(provider, provider2, provider3);
    }

    /**
     * The three values go to the AccountInteractor constructor in the order listed here, with the
     * AppPlugin between the service and the error handler.
     */
    public static AccountInteractor newInstance(ApiService apiService, AppPlugin appPlugin, ApiErrorHandler apiErrorHandler) {
        return new AccountInteractor(apiService, appPlugin, apiErrorHandler);
    }

    @Override
    public AccountInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
