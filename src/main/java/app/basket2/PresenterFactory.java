/*
 * Creates BasketViewModel instances for dependency injection: get asks the provider for a
 * repository on every call and passes it to newInstance, which just calls the constructor. create
 * only wraps a provider in a new factory.
 */
package app.basket2;

import com.mivobex.data.network.interactors.BasketApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory {
  private final Provider basketInteractorProvider;

  public PresenterFactory(Provider basketInteractorProvider) {
    this.basketInteractorProvider = basketInteractorProvider;
  }

  @Override
  public BasketViewModel get() {
    // The provider's value is cast here, so anything other than a BasketApiRepository fails at
    // this line.
    return newInstance((BasketApiRepository) basketInteractorProvider.get());
  }

  public static PresenterFactory create(Provider basketInteractorProvider) {
    return new PresenterFactory(basketInteractorProvider);
  }

  public static BasketViewModel newInstance(BasketApiRepository basketInteractor) {
    return new BasketViewModel(basketInteractor);
  }
}
