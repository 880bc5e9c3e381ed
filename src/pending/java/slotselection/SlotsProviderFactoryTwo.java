package slotselection;

import com.mivobex.data.network.interactors.BasketApiRepository;

import xv.a_2;

import zs.d_2;

/**
 * Builds a new SlotSelectionViewModel on every get().
 */
public final class SlotsProviderFactoryTwo implements d_2 {
  private final a_2 provider;

  public SlotsProviderFactoryTwo(a_2 provider) {
    this.provider = provider;
  }

  public static SlotsProviderFactoryTwo create(a_2 provider) {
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
