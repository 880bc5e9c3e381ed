/*
 * Dagger factory that builds a BasketViewModel around a BasketApiRepository. Each call to get()
 * takes a repository from the stored provider and passes it to provide, so every call yields a new
 * view model. create and provide are static entry points that need no factory instance.
 */
package app.basket.viewmodel;

import com.mivobex.data.network.interactors.BasketApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InteractorFactory implements Factory<BasketViewModel> {
    private final Provider<BasketApiRepository> basketApiServiceProvider;

    public InteractorFactory(Provider<BasketApiRepository> basketApiServiceProvider) {
        this.basketApiServiceProvider = basketApiServiceProvider;
    }

    @Override
    public BasketViewModel get() {
        return provide(basketApiServiceProvider.get());
    }

    public static InteractorFactory create(Provider<BasketApiRepository> interactorProvider) {
        return new InteractorFactory(interactorProvider);
    }

    public static BasketViewModel provide(BasketApiRepository interactor) {
        return new BasketViewModel(interactor);
    }
}
