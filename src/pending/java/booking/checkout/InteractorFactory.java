package booking.checkout;

import analytics.AnalyticsTracker;

import com.mivobex.data.network.interactors.BasketApiRepository;

import xv.a_2;

import zs.d_2;

/**
 * Each get() resolves both providers and builds a new CheckoutViewModel; a provider yielding
 * another type fails at the cast.
 */
public final class InteractorFactory implements d_2 {
    private final a_2 trackerProvider;
    private final a_2 interactorProvider;

    public InteractorFactory(a_2 tracker, a_2 interactor) {
        this.trackerProvider = tracker;
        this.interactorProvider = interactor;
    }

    public static InteractorFactory create(a_2 tracker, a_2 interactor) {
        return new InteractorFactory(tracker, interactor);
    }

    /**
     * Builds the view model directly when the dependencies are already at hand.
     */
    public static CheckoutViewModel provideInstance(AnalyticsTracker tracker, BasketApiRepository interactor) {
        return new CheckoutViewModel(tracker, interactor);
    }

    @Override
    public CheckoutViewModel get() {
        return provideInstance((AnalyticsTracker) this.trackerProvider.get(), (BasketApiRepository) this.interactorProvider.get());
    }
}
