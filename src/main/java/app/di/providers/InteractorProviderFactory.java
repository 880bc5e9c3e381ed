/*
 * Builds a CategoriesViewModel for Dagger from a CategoryInteractor. get resolves the interactor
 * provider and hands the value to newInstance, so each call yields a new view model. create and
 * newInstance are the static entry points for a provider or a ready interactor.
 */
package app.di.providers;

import com.mivobex.data.network.interactors.CategoryInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorProviderFactory implements Factory<CategoriesViewModel> {
  private final Provider<CategoryInteractor> categoryInteractorProvider;

  public InteractorProviderFactory(Provider<CategoryInteractor> categoryInteractorProvider) {
    this.categoryInteractorProvider = categoryInteractorProvider;
  }

  @Override
  public CategoriesViewModel get() {
    return newInstance(categoryInteractorProvider.get());
  }

  public static InteractorProviderFactory create(
      Provider<CategoryInteractor> categoryInteractorProvider) {
    return new InteractorProviderFactory(categoryInteractorProvider);
  }

  public static CategoriesViewModel newInstance(CategoryInteractor categoryInteractor) {
    return new CategoriesViewModel(categoryInteractor);
  }
}
