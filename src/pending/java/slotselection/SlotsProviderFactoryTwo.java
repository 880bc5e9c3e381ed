package slotselection;

import com.mivobex.data.network.interactors.BasketApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new SlotSelectionViewModel on every get().
 */
public final class SlotsProviderFactoryTwo implements Factory {
  private final Provider provider;

  public SlotsProviderFactoryTwo(Provider provider) {
    this.provider = provider;
  }

  public static SlotsProviderFactoryTwo create(Provider provider) {
    return new SlotsProviderFactoryTwo(provider);
  }

  public static SlotSelectionViewModel newInstance(BasketApiRepository repository) {
    return new SlotSelectionViewModel(repository);
  }

  @Override
  public SlotSelectionViewModel get() {
    // The provider must yield a BasketApiRepository, or this cast throws ClassCastException.
    return newInstance((BasketApiRepository) provider.get());
  }
}
