package app.basket2;

import com.mivobex.data.network.interactors.BasketApiRepository;

import xv.a_2;

import zs.d_2;

/**
 * Each get() builds a new BasketViewModel, and nothing is cached between calls.
 */
public final class PresenterFactory implements d_2 {
  private final a_2 basketInteractorProvider;

  public PresenterFactory(a_2 basketInteractorProvider) {
    this.basketInteractorProvider = basketInteractorProvider;
  }

  @Override
  public BasketViewModel get() {
    // A provider value that is not a BasketApiRepository throws ClassCastException here.
    return newInstance((BasketApiRepository) basketInteractorProvider.get());
  }

  public static PresenterFactory create(a_2 basketInteractorProvider) {
    return new PresenterFactory(basketInteractorProvider);
  }

  public static BasketViewModel newInstance(BasketApiRepository basketInteractor) {
    return new BasketViewModel(basketInteractor);
  }
}
