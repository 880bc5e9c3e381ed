package app.payment.sheet;

import analytics.AnalyticsTracker;

import com.mivobex.data.network.interactors.OrderInteractor;

import xv.a_2;
import zs.d_2;

/**
 * Factory that builds a new ExtensionPurchaseViewModel on every get. It draws an OrderInteractor
 * and an AnalyticsTracker from the two providers.
 */
public final class ScreenViewModelProvider implements d_2 {
    private final a_2 provider;
    private final a_2 analyticsProvider;

    public ScreenViewModelProvider(a_2 provider, a_2 analyticsProvider) {
        this.provider = provider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ScreenViewModelProvider create(a_2 provider, a_2 analyticsProvider) {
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
