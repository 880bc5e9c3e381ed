package app.di4;

import com.mivobex.data.network.interactors.BasketApiRepository;

import xv.a_2;

import zs.d_2;

/**
 * Factory for BasketPricingViewModel. newInstance builds one directly from a repository without a
 * provider.
 */
public final class ProviderFactory implements d_2<BasketPricingViewModel> {
    private final a_2<BasketApiRepository> provider;

    public ProviderFactory(a_2<BasketApiRepository> provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(a_2<BasketApiRepository> provider) {
        return new ProviderFactory(provider);
    }

    public static BasketPricingViewModel newInstance(BasketApiRepository basketApi) {
        return new BasketPricingViewModel(basketApi);
    }

    @Override
    public BasketPricingViewModel get() {
        // Each get builds a new view model from whatever the provider returns.
        return newInstance(provider.get());
    }
}
