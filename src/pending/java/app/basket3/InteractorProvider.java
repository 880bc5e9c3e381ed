package app.basket3;

import com.mivobex.data.network.interactors.BasketApiRepository;

import xv.a_2;

import zs.d_2;

/**
 * Builds a new ActiveBasketViewModel on every get(); no instance is cached between calls.
 */
public final class InteractorProvider implements d_2<ActiveBasketViewModel> {

  private final a_2<BasketApiRepository> provider;

  public InteractorProvider(a_2<BasketApiRepository> provider) {
    this.provider = provider;
  }

  public static InteractorProvider create(a_2<BasketApiRepository> provider) {
    return new InteractorProvider(provider);
  }

  @Override
  public ActiveBasketViewModel get() {
    return provideInteractor(provider.get());
  }

  /**
   * Static so callers that already hold a repository can skip the provider.
   */
  public static ActiveBasketViewModel provideInteractor(BasketApiRepository interactor) {
    return new ActiveBasketViewModel(interactor);
  }
}
