/*
 * Dagger factory for ManageSubscriptionViewModel. It holds two providers, first for the
 * AnalyticsTracker and second for the SubscriptionInteractor. get() resolves both providers and
 * passes them to newInstance in that order. create and the constructor are equivalent.
 */
package manage.subscription;

import com.mivobex.data.network.interactors.SubscriptionInteractor;

import analytics.AnalyticsTracker;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new ManageSubscriptionViewModel on every get().
 */
public final class ManageSubscriptionViewModelFactory implements Factory {
  private final Provider first;

  private final Provider second;

  public ManageSubscriptionViewModelFactory(Provider first,
      Provider second) {
    this.first = first;
    this.second = second;
  }

  public static ManageSubscriptionViewModelFactory create(Provider first,
      Provider second) {
    return new ManageSubscriptionViewModelFactory(first, second);
  }

  public static ManageSubscriptionViewModel newInstance(AnalyticsTracker analyticsTracker,
      SubscriptionInteractor subscriptionInteractor) {
    return new ManageSubscriptionViewModel(analyticsTracker, subscriptionInteractor);
  }

  @Override
  public ManageSubscriptionViewModel get() {
    // Provider order matters: swapping first and second at construction makes these casts throw
    // ClassCastException.
    return newInstance((AnalyticsTracker) first.get(), (SubscriptionInteractor) second.get());
  }
}
