/*
 * Dagger factory for PricingViewModel. create wraps an OrderInteractor provider; each get call
 * fetches an interactor from it and builds a new view model, and newInstance builds one directly
 * from a given interactor.
 */
package app.di5;

import com.mivobex.data.network.interactors.OrderInteractor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InteractorProviderFactory implements Factory<PricingViewModel> {
    private final Provider<OrderInteractor> provider;

    public InteractorProviderFactory(Provider<OrderInteractor> provider) { this.provider = provider; }

    public static InteractorProviderFactory create(Provider<OrderInteractor> provider) { return new InteractorProviderFactory(provider); }

    public static PricingViewModel newInstance(OrderInteractor orderInteractor) { return new PricingViewModel(orderInteractor); }

    @Override
    public PricingViewModel get() { return newInstance(provider.get()); }
}
