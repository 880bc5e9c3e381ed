package com.mivobex.data.network.workers;

import com.mivobex.data.network.interactors.LanguagesInteractor;

import zs.d_2;

/**
 * Each get() asks the provider for the interactor again and wraps it in a new WorkerFactory, so no
 * WorkerFactory is ever shared between calls.
 */
public final class FetchLanguagesWorkerFactory implements d_2 {
    private final xv.a_2 provider;

    public FetchLanguagesWorkerFactory(xv.a_2 provider) {
        this.provider = provider;
    }

    public static FetchLanguagesWorkerFactory create(xv.a_2 provider) {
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
