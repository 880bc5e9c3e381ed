package com.mivobex.data.network.interactors;

import com.iterable.iterableapi.IterableApi;
import com.mivobex.data.ConfigProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Unlike the ApiService-backed factories here, this takes a IterableApi and a ConfigProvider; both are
 * stored unread until get().
 */
public final class InboxMessagesRepositoryFactory implements Factory {
    private final Provider<IterableApi> firstProvider;

    private final Provider<ConfigProvider> secondProvider;

    public InboxMessagesRepositoryFactory(Provider<IterableApi> provider, Provider<ConfigProvider> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static InboxMessagesRepositoryFactory create(Provider<IterableApi> provider, Provider<ConfigProvider> provider2) {
        return new InboxMessagesRepositoryFactory(provider, provider2);
    }

    public static InboxMessagesRepository newInstance(IterableApi iterable, ConfigProvider configProvider) {
        return new InboxMessagesRepository(iterable, configProvider);
    }

    /**
     * Each call builds a new InboxMessagesRepository, reading IterableApi before ConfigProvider.
     */
    @Override
    public InboxMessagesRepository get() {
        return newInstance(firstProvider.get(), secondProvider.get());
    }
}
