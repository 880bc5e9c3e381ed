/*
 * Dagger factory that builds a RewardsViewModel from a LoyaltyInteractor; create wraps the
 * provider, and get resolves the provider and passes the result to newInstance.
 */
package app.rewards;

import com.mivobex.data.network.interactors.LoyaltyInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RewardsViewModelFactory implements Factory<RewardsViewModel> {
    private final Provider<LoyaltyInteractor> delegate;

    public RewardsViewModelFactory(Provider<LoyaltyInteractor> delegate) {
        this.delegate = delegate;
    }

    @Override
    public RewardsViewModel get() {
        // Each call asks the provider again and returns a new view model, so nothing is cached
        // here.
        return newInstance(this.delegate.get());
    }

    public static RewardsViewModelFactory create(Provider<LoyaltyInteractor> delegate) {
        return new RewardsViewModelFactory(delegate);
    }

    public static RewardsViewModel newInstance(LoyaltyInteractor interactor) {
        return new RewardsViewModel(interactor);
    }
}
