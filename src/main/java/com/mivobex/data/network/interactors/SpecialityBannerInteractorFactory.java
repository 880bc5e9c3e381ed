package com.mivobex.data.network.interactors;

import com.iterable.iterableapi.IterableApi;
import com.mivobex.data.ConfigProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Unlike the ApiService-backed factories here, this takes a IterableApi and a ConfigProvider; both are
 * stored unread until get() runs.
 */
public final class SpecialityBannerInteractorFactory implements Factory {
    private final Provider<IterableApi> firstProvider;

    private final Provider<ConfigProvider> secondProvider;

    public SpecialityBannerInteractorFactory(Provider<IterableApi> provider, Provider<ConfigProvider> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static SpecialityBannerInteractorFactory create(Provider<IterableApi> provider, Provider<ConfigProvider> provider2) {
        return new SpecialityBannerInteractorFactory(provider, provider2);
    }

    public static SpecialityBannerInteractor newInstance(IterableApi iterable, ConfigProvider configProvider) {
        return new SpecialityBannerInteractor(iterable, configProvider);
    }

    /**
     * Each call builds a new SpecialityBannerInteractor, reading IterableApi before ConfigProvider.
     */
    @Override
    public SpecialityBannerInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
