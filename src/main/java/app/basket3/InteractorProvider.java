/*
 * Dagger factory that builds ActiveBasketViewModel instances from a BasketApiRepository. get()
 * pulls a repository from the held Provider and passes it to the static provideInteractor, which
 * calls the constructor. Each call therefore yields a new view model.
 */
package app.basket3;

import com.mivobex.data.network.interactors.BasketApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InteractorProvider implements Factory<ActiveBasketViewModel> {

  private final Provider<BasketApiRepository> provider;

  public InteractorProvider(Provider<BasketApiRepository> provider) {
    this.provider = provider;
  }

  public static InteractorProvider create(Provider<BasketApiRepository> provider) {
    return new InteractorProvider(provider);
  }

  @Override
  public ActiveBasketViewModel get() {
    return provideInteractor(provider.get());
  }

  /**
   * Static entry usable without a Provider; nothing is cached, so calling it twice gives two
   * separate view models.
   */
  public static ActiveBasketViewModel provideInteractor(BasketApiRepository interactor) {
    return new ActiveBasketViewModel(interactor);
  }
}
