/*
 * Dagger factory for BasketPricingViewModel. create wraps a BasketApiRepository provider, and each
 * get() asks that provider for a repository and passes it to newInstance. newInstance calls the
 * view model's constructor, so every get() builds a new view model.
 */
package app.di4;

import com.mivobex.data.network.interactors.BasketApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<BasketPricingViewModel> {
    private final Provider<BasketApiRepository> provider;

    public ProviderFactory(Provider<BasketApiRepository> provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(Provider<BasketApiRepository> provider) {
        return new ProviderFactory(provider);
    }

    public static BasketPricingViewModel newInstance(BasketApiRepository basketApi) {
        return new BasketPricingViewModel(basketApi);
    }

    @Override
    public BasketPricingViewModel get() {
        return newInstance(provider.get());
    }
}
