/*
 * Dagger factory that builds a new GridSlotSelectionViewModel on each get(), taking the
 * BasketApiRepository from its single provider; create and newInstance let callers build either
 * the factory or the view model directly.
 */
package slotselection;

import com.mivobex.data.network.interactors.BasketApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GridSlotSelectionViewModelFactory implements Factory {
  private final Provider provider;

  public GridSlotSelectionViewModelFactory(Provider provider) {
    this.provider = provider;
  }

  public static GridSlotSelectionViewModelFactory create(Provider provider) {
    return new GridSlotSelectionViewModelFactory(provider);
  }

  public static GridSlotSelectionViewModel newInstance(BasketApiRepository repository) {
    return new GridSlotSelectionViewModel(repository);
  }

  @Override
  public GridSlotSelectionViewModel get() {
    return newInstance((BasketApiRepository) provider.get());
  }
}
