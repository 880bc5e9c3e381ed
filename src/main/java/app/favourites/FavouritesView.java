/*
 * Callbacks FavouritesPresenter uses to hand basket counts, favourite therapists and treatments,
 * and error messages (possibly null) to the screen.
 */
package app.favourites;

import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.Treatment;

import java.util.List;

interface FavouritesView {
    void showBasketCount(int serviceCount, boolean hasActiveBasket);

    void showFavourites(List<Therapist> favouriteTherapists, List<Treatment> favouriteTreatments);

    void showFavouritesError(String message);

    void showBasketError(String message);
}
