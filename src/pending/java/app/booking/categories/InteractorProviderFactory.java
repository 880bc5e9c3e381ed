package app.booking.categories;

import com.mivobex.data.network.interactors.CategoryInteractor;

import xv.a_2;

import zs.d_2;

/**
 * Each get() creates a new CategoryViewModel and takes the interactor from the provider each time.
 */
public final class InteractorProviderFactory implements d_2<CategoryViewModel> {
  private final a_2<CategoryInteractor> provider;

  public InteractorProviderFactory(a_2<CategoryInteractor> provider) {
    this.provider = provider;
  }

  @Override
  public CategoryViewModel get() {
    return newInstance(provider.get());
  }

  public static InteractorProviderFactory create(a_2<CategoryInteractor> provider) {
    return new InteractorProviderFactory(provider);
  }

  public static CategoryViewModel newInstance(CategoryInteractor categoryInteractor) {
    return new CategoryViewModel(categoryInteractor);
  }
}
