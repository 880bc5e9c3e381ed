/*
 * Dagger factory that creates a new TherapistProfileViewModel on each get(). It takes a
 * BasketApiRepository, a PreferencesManager and a TherapistInteractor from three untyped providers
 * and casts them by position. The providers must therefore come in constructor order, or the cast
 * fails with ClassCastException. create takes the same arguments as the constructor, and
 * newInstance builds the view model straight from dependencies that are already available.
 */
package therapist;

import com.mivobex.data.network.interactors.BasketApiRepository;
import com.mivobex.data.network.interactors.TherapistInteractor;
import com.mivobex.data.preferences.PreferencesManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TherapistProfileViewModelFactory implements Factory<TherapistProfileViewModel> {
  private final Provider basketRepositoryProvider;

  private final Provider preferencesManagerProvider;

  private final Provider therapistInteractorProvider;

  public TherapistProfileViewModelFactory(Provider basketRepositoryProvider,
      Provider preferencesManagerProvider, Provider therapistInteractorProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.therapistInteractorProvider = therapistInteractorProvider;
  }

  @Override
  public TherapistProfileViewModel get() {
    return newInstance((BasketApiRepository) basketRepositoryProvider.get(),
        (PreferencesManager) preferencesManagerProvider.get(),
        (TherapistInteractor) therapistInteractorProvider.get());
  }

  public static TherapistProfileViewModelFactory create(Provider basketRepositoryProvider,
      Provider preferencesManagerProvider, Provider therapistInteractorProvider) {
    return new TherapistProfileViewModelFactory(basketRepositoryProvider, preferencesManagerProvider, therapistInteractorProvider);
  }

  /**
   * The BasketApiRepository arrives under the name interactor and is passed first to the view
   * model.
   */
  public static TherapistProfileViewModel newInstance(
      BasketApiRepository interactor, PreferencesManager preferencesManager,
      TherapistInteractor therapistsInteractor) {
    return new TherapistProfileViewModel(interactor, preferencesManager, therapistsInteractor);
  }
}
