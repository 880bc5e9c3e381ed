/*
 * Dagger factory for ExtensionSelectionViewModel. Each call to get asks both providers for their
 * current values and passes them to newInstance.
 */
package app.payment.sheet;

import analytics.AnalyticsTracker;

import com.mivobex.data.network.interactors.OrderInteractor;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ExtensionSelectionViewModelFactory implements Factory {
    /**
     * The providers are raw types, so get casts their results; a provider that returns a different
     * type fails there with ClassCastException.
     */
    private final Provider orderInteractorProvider;
    private final Provider analyticsProvider;

    public ExtensionSelectionViewModelFactory(Provider orderInteractorProvider, Provider analyticsProvider) {
        this.orderInteractorProvider = orderInteractorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ExtensionSelectionViewModelFactory create(Provider orderInteractorProvider, Provider analyticsProvider) {
        return new ExtensionSelectionViewModelFactory(orderInteractorProvider, analyticsProvider);
    }

    /**
     * Lets callers build the view model straight from ready dependencies, without going through
     * providers.
     */
    public static ExtensionSelectionViewModel newInstance(OrderInteractor orderInteractor, AnalyticsTracker analyticsTracker) {
        return new ExtensionSelectionViewModel(orderInteractor, analyticsTracker);
    }

    @Override
    public ExtensionSelectionViewModel get() {
        return newInstance((OrderInteractor) this.orderInteractorProvider.get(), (AnalyticsTracker) this.analyticsProvider.get());
    }
}
