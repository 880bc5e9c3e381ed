package app.di.providers;

import com.mivobex.data.network.interactors.CategoryInteractor;

import xv.a_2;

import zs.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractorProviderFactory implements d_2<CategoriesViewModel> {
  private final a_2<CategoryInteractor> categoryInteractorProvider;

  public InteractorProviderFactory(a_2<CategoryInteractor> categoryInteractorProvider) {
    this.categoryInteractorProvider = categoryInteractorProvider;
  }

  @Override
  public CategoriesViewModel get() {
    return newInstance(categoryInteractorProvider.get());
  }

  public static InteractorProviderFactory create(
      a_2<CategoryInteractor> categoryInteractorProvider) {
    return new InteractorProviderFactory(categoryInteractorProvider);
  }

  // Builds the view model directly from an already resolved interactor.
  public static CategoriesViewModel newInstance(CategoryInteractor categoryInteractor) {
    return new CategoriesViewModel(categoryInteractor);
  }
}
