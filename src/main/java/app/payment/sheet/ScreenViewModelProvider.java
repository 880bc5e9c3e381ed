package app.payment.sheet;

import analytics.AnalyticsTracker;

import com.mivobex.data.network.interactors.OrderInteractor;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Factory that builds a new ExtensionPurchaseViewModel on every get. It draws an OrderInteractor
 * and an AnalyticsTracker from the two providers.
 */
public final class ScreenViewModelProvider implements Factory {
    private final Provider provider;
    private final Provider analyticsProvider;

    public ScreenViewModelProvider(Provider provider, Provider analyticsProvider) {
        this.provider = provider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ScreenViewModelProvider create(Provider provider, Provider analyticsProvider) {
        return new ScreenViewModelProvider(provider, analyticsProvider);
    }

    public static ExtensionPurchaseViewModel newInstance(OrderInteractor orderInteractor, AnalyticsTracker analyticsTracker) {
        return new ExtensionPurchaseViewModel(orderInteractor, analyticsTracker);
    }

    @Override
    public ExtensionPurchaseViewModel get() {
        // The first provider must yield the interactor and the second the tracker. Any other type
        // fails the cast with ClassCastException.
        return newInstance((OrderInteractor) this.provider.get(), (AnalyticsTracker) this.analyticsProvider.get());
    }
}
