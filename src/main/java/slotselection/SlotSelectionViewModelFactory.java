/*
 * Dagger factory for SlotSelectionViewModel. provider must supply the BasketApiRepository and
 * provider2 the AppointmentInteractor, matching the constructor's argument order. Each get()
 * resolves both providers again and builds a new view model.
 */
package slotselection;

import com.mivobex.data.network.interactors.AppointmentInteractor;
import com.mivobex.data.network.interactors.BasketApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SlotSelectionViewModelFactory implements Factory {
  private final Provider provider;

  private final Provider provider2;

  public SlotSelectionViewModelFactory(Provider provider,
      Provider provider2) {
    this.provider = provider;
    this.provider2 = provider2;
  }

  public static SlotSelectionViewModelFactory create(Provider provider,
      Provider provider2) {
    return new SlotSelectionViewModelFactory(provider, provider2);
  }

  public static SlotSelectionViewModel newInstance(BasketApiRepository repository,
      AppointmentInteractor appointmentInteractor) {
    return new SlotSelectionViewModel(repository, appointmentInteractor);
  }

  @Override
  public SlotSelectionViewModel get() {
    // A provider given in the wrong position fails here with ClassCastException, not when the
    // factory is constructed.
    return newInstance((BasketApiRepository) provider.get(), (AppointmentInteractor) provider2.get());
  }
}
