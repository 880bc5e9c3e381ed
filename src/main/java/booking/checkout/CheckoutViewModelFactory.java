/*
 * Dagger factory that builds a new CheckoutViewModel from an analytics tracker and a basket
 * repository, which it pulls from two providers.
 */
package booking.checkout;

import analytics.AnalyticsTracker;

import com.mivobex.data.network.interactors.BasketApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CheckoutViewModelFactory implements Factory {
    private final Provider trackerProvider;
    private final Provider interactorProvider;

    public CheckoutViewModelFactory(Provider tracker, Provider interactor) {
        this.trackerProvider = tracker;
        this.interactorProvider = interactor;
    }

    public static CheckoutViewModelFactory create(Provider tracker, Provider interactor) {
        return new CheckoutViewModelFactory(tracker, interactor);
    }

    public static CheckoutViewModel provideInstance(AnalyticsTracker tracker, BasketApiRepository interactor) {
        return new CheckoutViewModel(tracker, interactor);
    }

    @Override
    public CheckoutViewModel get() {
        // Each call asks both providers again and returns a fresh view model. The casts are needed
        // because the providers are raw types, and a wrong type throws ClassCastException.
        return provideInstance((AnalyticsTracker) this.trackerProvider.get(), (BasketApiRepository) this.interactorProvider.get());
    }
}
