package basket;

import com.mivobex.data.network.interactors.BasketApiRepository;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;

import xv.a_2;

/**
 * Builds a new ServiceBasketViewModel on every get(), pulling fresh dependencies from both
 * providers each time.
 */
public final class BasketPresenterFactory implements Factory {

    private final a_2 interactorProvider;
    private final a_2 analyticsProvider;

    public BasketPresenterFactory(
        a_2 interactorProvider, a_2 analyticsProvider) {
            this.interactorProvider = interactorProvider;
            this.analyticsProvider = analyticsProvider;
    }

    public static BasketPresenterFactory create(
        a_2 interactorProvider, a_2 analyticsProvider) {
            return new BasketPresenterFactory(interactorProvider, analyticsProvider);
    }

    /**
     * Builds directly from given dependencies, bypassing the providers.
     */
    public static ServiceBasketViewModel newInstance(BasketApiRepository interactor,
                                                     AnalyticsTracker analyticsTracker) {
        return new ServiceBasketViewModel(interactor, analyticsTracker);
    }

    @Override
    public ServiceBasketViewModel get() {
        // The providers are untyped, so these casts fail at runtime if a provider supplies another
        // type.
        return newInstance((BasketApiRepository) interactorProvider.get(), (AnalyticsTracker) analyticsProvider.get());
    }
}
