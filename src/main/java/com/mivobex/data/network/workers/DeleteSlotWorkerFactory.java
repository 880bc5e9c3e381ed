/*
 * Builds a DeleteSlotWorker.WorkerFactory for Dagger: each get() call asks the held provider for a
 * BasketApiRepository and wraps it in a new WorkerFactory. The provider is raw, so a wrongly typed
 * binding fails at the cast with ClassCastException.
 */
package com.mivobex.data.network.workers;

import com.mivobex.data.network.interactors.BasketApiRepository;

import dagger.internal.Factory;

public final class DeleteSlotWorkerFactory implements Factory {
    private final javax.inject.Provider provider;

    public DeleteSlotWorkerFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static DeleteSlotWorkerFactory create(javax.inject.Provider provider) {
        return new DeleteSlotWorkerFactory(provider);
    }

    public static DeleteSlotWorker.WorkerFactory newInstance(BasketApiRepository basketInteractor) {
        return new DeleteSlotWorker.WorkerFactory(basketInteractor);
    }

    @Override
    public DeleteSlotWorker.WorkerFactory get() {
        return newInstance((BasketApiRepository) this.provider.get());
    }
}
