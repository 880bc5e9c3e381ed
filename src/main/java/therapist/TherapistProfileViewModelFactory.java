package therapist;

import com.mivobex.data.network.interactors.BasketApiRepository;
import com.mivobex.data.network.interactors.TherapistInteractor;
import com.mivobex.data.preferences.PreferencesManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new TherapistProfileViewModel on every get(), asking each provider for its value again
 * at that moment.
 */
public final class TherapistProfileViewModelFactory implements Factory<TherapistProfileViewModel> {
  private final Provider interactorProvider;

  private final Provider preferencesManagerProvider;

  private final Provider interactorProvider2;

  public TherapistProfileViewModelFactory(Provider interactorProvider,
      Provider preferencesManagerProvider, Provider interactorProvider2) {
    this.interactorProvider = interactorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.interactorProvider2 = interactorProvider2;
  }

  @Override
  public TherapistProfileViewModel get() {
    // The providers are untyped, so each value is cast. The first must yield a
    // BasketApiRepository, the second a PreferencesManager and the third a TherapistInteractor, or
    // a ClassCastException follows.
    return newInstance((BasketApiRepository) interactorProvider.get(),
        (PreferencesManager) preferencesManagerProvider.get(),
        (TherapistInteractor) interactorProvider2.get());
  }

  public static TherapistProfileViewModelFactory create(Provider interactorProvider,
      Provider preferencesManagerProvider, Provider interactorProvider2) {
    return new TherapistProfileViewModelFactory(interactorProvider, preferencesManagerProvider, interactorProvider2);
  }

  /**
   * Static, so the view model can be built without a factory when the dependencies are already at
   * hand.
   */
  public static TherapistProfileViewModel newInstance(
      BasketApiRepository interactor, PreferencesManager preferencesManager,
      TherapistInteractor therapistsInteractor) {
    return new TherapistProfileViewModel(interactor, preferencesManager, therapistsInteractor);
  }
}
