/*
 * Dagger factory that builds a TreatmentBasketViewModel from three providers. On every call, get()
 * pulls one value from each provider and passes them to newInstance by position.
 * specialityInteractorProvider supplies the basket repository, bookingInteractorProvider supplies
 * the category interactor, and bannerInteractorProvider supplies the banner interactor. The
 * constructor and create take the providers in that same order.
 */
package app.speciality;

import com.mivobex.data.network.interactors.BasketApiRepository;
import com.mivobex.data.network.interactors.CategoryInteractor;
import com.mivobex.data.network.interactors.SpecialityBannerInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreatmentBasketViewModelFactory implements Factory {
	private final Provider bannerInteractorProvider;
	private final Provider bookingInteractorProvider;
	private final Provider specialityInteractorProvider;

	public TreatmentBasketViewModelFactory(Provider specialityInteractorProvider, Provider bookingInteractorProvider, Provider bannerInteractorProvider) {
		this.specialityInteractorProvider = specialityInteractorProvider;
		this.bookingInteractorProvider = bookingInteractorProvider;
		this.bannerInteractorProvider = bannerInteractorProvider;
	}

	public static TreatmentBasketViewModelFactory create(Provider specialityInteractorProvider, Provider bookingInteractorProvider, Provider bannerInteractorProvider) {
		return new TreatmentBasketViewModelFactory(specialityInteractorProvider, bookingInteractorProvider, bannerInteractorProvider);
	}

	public static TreatmentBasketViewModel newInstance(BasketApiRepository basketRepository, CategoryInteractor categoryInteractor, SpecialityBannerInteractor bannerInteractor) {
		return new TreatmentBasketViewModel(basketRepository, categoryInteractor, bannerInteractor);
	}

	@Override
	public TreatmentBasketViewModel get() {
		// The providers are untyped, so each value is cast here; a provider that yields another
		// type fails at this point with ClassCastException.
		return newInstance((BasketApiRepository) this.specialityInteractorProvider.get(), (CategoryInteractor) this.bookingInteractorProvider.get(), (SpecialityBannerInteractor) this.bannerInteractorProvider.get());
	}
}
