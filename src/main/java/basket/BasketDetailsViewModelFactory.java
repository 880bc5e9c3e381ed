/*
 * Dagger factory for BasketDetailsViewModel: create() or the constructor stores the two providers,
 * and get() casts what each provider returns to BasketApiRepository and AnalyticsTracker and
 * passes both to newInstance, which calls the view model constructor.
 */
package basket;

import com.mivobex.data.network.interactors.BasketApiRepository;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BasketDetailsViewModel on every get(), pulling fresh dependencies from both
 * providers each time.
 */
public final class BasketDetailsViewModelFactory implements Factory {

    private final Provider interactorProvider;
    private final Provider analyticsProvider;

    public BasketDetailsViewModelFactory(
        Provider interactorProvider, Provider analyticsProvider) {
            this.interactorProvider = interactorProvider;
            this.analyticsProvider = analyticsProvider;
    }

    public static BasketDetailsViewModelFactory create(
        Provider interactorProvider, Provider analyticsProvider) {
            return new BasketDetailsViewModelFactory(interactorProvider, analyticsProvider);
    }

    /**
     * Static, so it needs no factory instance or providers. get() routes through it, so both paths
     * build the view model the same way.
     */
    public static BasketDetailsViewModel newInstance(BasketApiRepository interactor,
                                                     AnalyticsTracker analyticsTracker) {
        return new BasketDetailsViewModel(interactor, analyticsTracker);
    }

    @Override
    public BasketDetailsViewModel get() {
        // The providers are raw, so each result is cast here. A provider that yields another type
        // throws ClassCastException on this line rather than later.
        return newInstance((BasketApiRepository) interactorProvider.get(), (AnalyticsTracker) analyticsProvider.get());
    }
}
