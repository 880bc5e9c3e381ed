package booking2;

import com.mivobex.data.network.interactors.TherapistsInteractor;

import xv.a_2;

import zs.d_2;

/**
 * Each get() builds a new TherapistsViewModel. newInstance does the same with an interactor given
 * directly, without a provider.
 */
public final class RecommendationFactory implements d_2 {
  private final a_2 therapistsInteractorProvider;

  public RecommendationFactory(a_2 therapistsInteractorProvider) {
    this.therapistsInteractorProvider = therapistsInteractorProvider;
  }

  @Override
  public TherapistsViewModel get() {
    // A provider value that is not a TherapistsInteractor throws ClassCastException here.
    return newInstance((TherapistsInteractor) therapistsInteractorProvider.get());
  }

  public static RecommendationFactory create(
      a_2 therapistsInteractorProvider) {
    return new RecommendationFactory(therapistsInteractorProvider);
  }

  public static TherapistsViewModel newInstance(TherapistsInteractor therapistsInteractor) {
    return new TherapistsViewModel(therapistsInteractor);
  }
}
