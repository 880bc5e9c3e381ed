package manage.subscription;

import com.mivobex.data.network.interactors.SubscriptionInteractor;

import analytics.AnalyticsTracker;

import xv.a_2;

import zs.d_2;

/**
 * Builds a new SubscriptionPaymentViewModel on every get().
 */
public final class VoucherPresenterFactory implements d_2 {
  private final a_2 first;

  private final a_2 second;

  public VoucherPresenterFactory(a_2 first,
      a_2 second) {
    this.first = first;
    this.second = second;
  }

  public static VoucherPresenterFactory create(a_2 first,
      a_2 second) {
    return new VoucherPresenterFactory(first, second);
  }

  public static SubscriptionPaymentViewModel newInstance(AnalyticsTracker analyticsTracker,
      SubscriptionInteractor subscriptionInteractor) {
    return new SubscriptionPaymentViewModel(analyticsTracker, subscriptionInteractor);
  }

  @Override
  public SubscriptionPaymentViewModel get() {
    // first must yield an AnalyticsTracker and second a SubscriptionInteractor; swapping them in
    // create makes these casts throw.
    return newInstance((AnalyticsTracker) first.get(), (SubscriptionInteractor) second.get());
  }
}
