/*
 * Dagger factory for CategoryViewModel. Each get() takes a CategoryInteractor from the provider
 * and returns a new view model, and the static newInstance builds one from an interactor supplied
 * directly.
 */
package app.booking.categories;

import com.mivobex.data.network.interactors.CategoryInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InteractorProviderFactory implements Factory<CategoryViewModel> {
  private final Provider<CategoryInteractor> provider;

  public InteractorProviderFactory(Provider<CategoryInteractor> provider) {
    this.provider = provider;
  }

  @Override
  public CategoryViewModel get() {
    return newInstance(provider.get());
  }

  public static InteractorProviderFactory create(Provider<CategoryInteractor> provider) {
    return new InteractorProviderFactory(provider);
  }

  public static CategoryViewModel newInstance(CategoryInteractor categoryInteractor) {
    return new CategoryViewModel(categoryInteractor);
  }
}
