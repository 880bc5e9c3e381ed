/*
 * Builds a FetchLanguagesWorker.WorkerFactory for Dagger: each get() call takes a
 * LanguagesInteractor from the held provider and passes it to newInstance, which returns a new
 * WorkerFactory. Because the provider is raw, a binding of another type fails at the cast.
 */
package com.mivobex.data.network.workers;

import com.mivobex.data.network.interactors.LanguagesInteractor;

import dagger.internal.Factory;

public final class FetchLanguagesWorkerFactory implements Factory {
    private final javax.inject.Provider provider;

    public FetchLanguagesWorkerFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static FetchLanguagesWorkerFactory create(javax.inject.Provider provider) {
        return new FetchLanguagesWorkerFactory(provider);
    }

    public static FetchLanguagesWorker.WorkerFactory newInstance(LanguagesInteractor languagesInteractor) {
        return new FetchLanguagesWorker.WorkerFactory(languagesInteractor);
    }

    @Override
    public FetchLanguagesWorker.WorkerFactory get() {
        return newInstance((LanguagesInteractor) this.provider.get());
    }
}
