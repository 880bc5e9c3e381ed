/*
 * Dagger factory for DaySelectionViewModel. Each get call takes an AppointmentInteractor from the
 * provider and builds a new view model around it, so view model instances are never shared between
 * calls.
 */
package app.di6;

import com.mivobex.data.network.interactors.AppointmentInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class InteractorFactory implements Factory<DaySelectionViewModel> {
  private final Provider<AppointmentInteractor> provider;

  public InteractorFactory(Provider<AppointmentInteractor> provider) {
    this.provider = provider;
  }

  @Override
  public DaySelectionViewModel get() {
    return newInstance(provider.get());
  }

  public static InteractorFactory create(Provider<AppointmentInteractor> provider) {
    return new InteractorFactory(provider);
  }

  /**
   * Builds the view model directly from a given interactor, without going through a provider.
   */
  public static DaySelectionViewModel newInstance(AppointmentInteractor interactor) {
    return new DaySelectionViewModel(interactor);
  }
}
