package factory;

import com.mivobex.data.network.interactors.BasketApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new RedeemPromoCodeViewModel on every get().
 */
public final class ProviderFactory implements Factory {
  private final Provider provider;

  public ProviderFactory(Provider provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(Provider provider) {
    return new ProviderFactory(provider);
  }

  public static RedeemPromoCodeViewModel newInstance(BasketApiRepository repository) {
    return new RedeemPromoCodeViewModel(repository);
  }

  @Override
  public RedeemPromoCodeViewModel get() {
    // The provider must yield a BasketApiRepository, or this cast throws ClassCastException.
    return newInstance((BasketApiRepository) provider.get());
  }
}
