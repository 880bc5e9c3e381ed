package com.mivobex.data.network.workers;

import com.mivobex.data.network.interactors.BasketApiRepository;

import zs.d_2;

/**
 * Each get() asks the provider for the repository again and wraps it in a new WorkerFactory, so no
 * WorkerFactory is ever shared between calls.
 */
public final class DeleteSlotWorkerFactory implements d_2 {
    private final xv.a_2 provider;

    public DeleteSlotWorkerFactory(xv.a_2 provider) {
        this.provider = provider;
    }

    public static DeleteSlotWorkerFactory create(xv.a_2 provider) {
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
