/*
 * Supplies RedeemPromoCodeViewModel instances for dependency injection: get() takes a
 * BasketApiRepository from the stored provider and passes it to newInstance, so each call builds a
 * new view model.
 */
package factory;

import com.mivobex.data.network.interactors.BasketApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RedeemPromoCodeViewModelFactory implements Factory {
  private final Provider provider;

  public RedeemPromoCodeViewModelFactory(Provider provider) {
    this.provider = provider;
  }

  public static RedeemPromoCodeViewModelFactory create(Provider provider) {
    return new RedeemPromoCodeViewModelFactory(provider);
  }

  public static RedeemPromoCodeViewModel newInstance(BasketApiRepository repository) {
    return new RedeemPromoCodeViewModel(repository);
  }

  @Override
  public RedeemPromoCodeViewModel get() {
    // The cast assumes the provider yields a BasketApiRepository; any other type throws
    // ClassCastException here.
    return newInstance((BasketApiRepository) provider.get());
  }
}
