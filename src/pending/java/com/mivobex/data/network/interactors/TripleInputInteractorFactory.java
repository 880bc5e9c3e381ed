package com.mivobex.data.network.interactors;

import api.ApiService;
import app.startup.AppPlugin;
import xv.a_2;
import zs.d_2;

/**
 * Despite the class name, this produces an AccountInteractor; the three sources are stored unread
 * until get() runs.
 */
public final class TripleInputInteractorFactory implements d_2 {
    private final a_2<ApiService> firstProvider;

    private final a_2<AppPlugin> secondProvider;

    private final a_2<ApiErrorHandler> thirdProvider;

    public TripleInputInteractorFactory(a_2<ApiService> provider, a_2<AppPlugin> provider2, a_2<ApiErrorHandler> provider3) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static TripleInputInteractorFactory create(a_2<ApiService> provider, a_2<AppPlugin> provider2, a_2<ApiErrorHandler> provider3) {
        return new TripleInputInteractorFactory(provider, provider2, provider3);
    }

    public static AccountInteractor newInstance(ApiService apiService, AppPlugin appPlugin, ApiErrorHandler apiErrorHandler) {
        return new AccountInteractor(apiService, appPlugin, apiErrorHandler);
    }

    /**
     * Sources are read in parameter order, ApiService, AppPlugin, then ApiErrorHandler, and each
     * call builds a new AccountInteractor.
     */
    @Override
    public AccountInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
    }
}
