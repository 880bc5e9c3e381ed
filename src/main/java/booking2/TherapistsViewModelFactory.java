/*
 * Supplies TherapistsViewModel instances for dependency injection. get asks the provider for an
 * interactor on each call, so each call builds a new view model. create and the constructor only
 * store the provider, and newInstance builds a view model directly from a given interactor.
 */
package booking2;

import com.mivobex.data.network.interactors.TherapistInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TherapistsViewModelFactory implements Factory {
  private final Provider therapistsInteractorProvider;

  public TherapistsViewModelFactory(Provider therapistsInteractorProvider) {
    this.therapistsInteractorProvider = therapistsInteractorProvider;
  }

  @Override
  public TherapistsViewModel get() {
    // A provider value that is not a TherapistInteractor throws ClassCastException here.
    return newInstance((TherapistInteractor) therapistsInteractorProvider.get());
  }

  public static TherapistsViewModelFactory create(
      Provider therapistsInteractorProvider) {
    return new TherapistsViewModelFactory(therapistsInteractorProvider);
  }

  public static TherapistsViewModel newInstance(TherapistInteractor therapistsInteractor) {
    return new TherapistsViewModel(therapistsInteractor);
  }
}
