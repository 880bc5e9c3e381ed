package app.favourites;

import java.util.List;

/**
 * Implemented by the screen driven by FavouritesPresenter. Error messages may be null.
 */
interface FavouritesView {
    void showBasketCount(int serviceCount, boolean hasActiveBasket);

    void showFavourites(List favouriteTherapists, List favouriteTreatments);

    void showFavouritesError(String message);

    void showBasketError(String message);
}
