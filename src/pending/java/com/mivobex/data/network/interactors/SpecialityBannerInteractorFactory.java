package com.mivobex.data.network.interactors;

import com.iterable.iterableapi.g_2;
import com.mivobex.data.ConfigProvider;
import xv.a_2;
import zs.d_2;

/**
 * Unlike the ApiService-backed factories here, this takes a g_2 and a ConfigProvider; both are
 * stored unread until get() runs.
 */
public final class SpecialityBannerInteractorFactory implements d_2 {
    private final a_2<g_2> firstProvider;

    private final a_2<ConfigProvider> secondProvider;

    public SpecialityBannerInteractorFactory(a_2<g_2> provider, a_2<ConfigProvider> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static SpecialityBannerInteractorFactory create(a_2<g_2> provider, a_2<ConfigProvider> provider2) {
        return new SpecialityBannerInteractorFactory(provider, provider2);
    }

    public static SpecialityBannerInteractor newInstance(g_2 iterable, ConfigProvider configProvider) {
        return new SpecialityBannerInteractor(iterable, configProvider);
    }

    /**
     * Each call builds a new SpecialityBannerInteractor, reading g_2 before ConfigProvider.
     */
    @Override
    public SpecialityBannerInteractor get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
