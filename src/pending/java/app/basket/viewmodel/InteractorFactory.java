package app.basket.viewmodel;

import com.mivobex.data.network.interactors.BasketApiRepository;

import xv.a_2;

import zs.d_2;

/**
 * Each get builds a new BasketViewModel. The repository is taken from the injected provider on
 * every call.
 */
public final class InteractorFactory implements d_2<BasketViewModel> {
    private final a_2<BasketApiRepository> basketApiServiceProvider;

    public InteractorFactory(a_2<BasketApiRepository> basketApiServiceProvider) {
        this.basketApiServiceProvider = basketApiServiceProvider;
    }

    @Override
    public BasketViewModel get() {
        return provide(basketApiServiceProvider.get());
    }

    public static InteractorFactory create(a_2<BasketApiRepository> interactorProvider) {
        return new InteractorFactory(interactorProvider);
    }

    /**
     * Use this when a repository is already at hand.
     */
    public static BasketViewModel provide(BasketApiRepository interactor) {
        return new BasketViewModel(interactor);
    }
}
