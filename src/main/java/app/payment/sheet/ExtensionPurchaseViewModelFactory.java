/*
 * Dagger factory for ExtensionPurchaseViewModel. Each call to get asks both providers for their
 * current values and passes them to newInstance.
 */
package app.payment.sheet;

import analytics.AnalyticsTracker;

import com.mivobex.data.network.interactors.OrderInteractor;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ExtensionPurchaseViewModelFactory implements Factory {
    /**
     * The providers are raw types, so get casts their results; a provider that returns a different
     * type fails there with ClassCastException.
     */
    private final Provider orderInteractorProvider;
    private final Provider analyticsProvider;

    public ExtensionPurchaseViewModelFactory(Provider orderInteractorProvider, Provider analyticsProvider) {
        this.orderInteractorProvider = orderInteractorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ExtensionPurchaseViewModelFactory create(Provider orderInteractorProvider, Provider analyticsProvider) {
        return new ExtensionPurchaseViewModelFactory(orderInteractorProvider, analyticsProvider);
    }

    /**
     * Lets callers build the view model straight from ready dependencies, without going through
     * providers.
     */
    public static ExtensionPurchaseViewModel newInstance(OrderInteractor orderInteractor, AnalyticsTracker analyticsTracker) {
        return new ExtensionPurchaseViewModel(orderInteractor, analyticsTracker);
    }

    @Override
    public ExtensionPurchaseViewModel get() {
        return newInstance((OrderInteractor) this.orderInteractorProvider.get(), (AnalyticsTracker) this.analyticsProvider.get());
    }
}
