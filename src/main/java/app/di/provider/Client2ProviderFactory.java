/*
 * Dagger factory for BasketWalletViewModel. create wraps a repository provider; every get call
 * asks that provider for a repository and builds a new view model, so nothing is cached here.
 * newInstance allows direct construction without a provider.
 */
package app.di.provider;

import com.mivobex.data.network.interactors.BasketApiRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class Client2ProviderFactory implements Factory<BasketWalletViewModel> {
    private final Provider<BasketApiRepository> provider;

    public Client2ProviderFactory(Provider<BasketApiRepository> provider) { this.provider = provider; }

    public static Client2ProviderFactory create(Provider<BasketApiRepository> provider) { return new Client2ProviderFactory(provider); }

    public static BasketWalletViewModel newInstance(BasketApiRepository basketApiRepository) { return new BasketWalletViewModel(basketApiRepository); }

    @Override
    public BasketWalletViewModel get() { return newInstance(provider.get()); }
}
