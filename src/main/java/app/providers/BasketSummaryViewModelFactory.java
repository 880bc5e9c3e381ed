/*
 * Dagger factory for BasketSummaryViewModel: get pulls a BasketApiRepository from the provider and
 * passes it to create, which builds a new view model on every call.
 */
package app.providers;

import com.mivobex.data.network.interactors.BasketApiRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketSummaryViewModelFactory implements Factory<BasketSummaryViewModel> {
    private final Provider<BasketApiRepository> basketApiRepositoryProvider;

    public BasketSummaryViewModelFactory(Provider<BasketApiRepository> basketApiRepositoryProvider) {
        this.basketApiRepositoryProvider = basketApiRepositoryProvider;
    }

    public static BasketSummaryViewModelFactory of(Provider<BasketApiRepository> basketApiRepositoryProvider) {
        return new BasketSummaryViewModelFactory(basketApiRepositoryProvider);
    }

    public static BasketSummaryViewModel create(BasketApiRepository basketApiRepository) {
        return new BasketSummaryViewModel(basketApiRepository);
    }

    @Override
    public BasketSummaryViewModel get() {
        // The provider is queried on every get, so each view model receives whatever repository
        // the provider returns at that moment.
        return create(this.basketApiRepositoryProvider.get());
    }
}
