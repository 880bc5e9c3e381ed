/*
 * Loads the basket summary and the favourites list for the favourites screen, pushes the results
 * to a FavouritesView, and rebuilds shortcuts from the favourites. Each load subscribes a call
 * from the AppPlugin service through BasePresenter's subscribeObservable and handles it with a
 * SafeObjectTask. A successful response with a body goes to the view's show method, while a failed
 * response or a thrown error goes to the matching error method. The basket response is kept in
 * basketSummary, which countBasketServices then reads to derive the count shown.
 */
package app.favourites;

import android.content.Context;

import api.SafeObjectTask;

import api.SafeTask;

import app.deeplink3.ShortcutUpdater;

import app.log.AppLogger;

import app.startup.AppPlugin;

import com.renrinex.base.data.network.responses.GetFavouritesResponse;
import com.renrinex.base.data.network.responses.basket.BasketSummaryResponse;

import java.util.List;

import retrofit2.Response;

import presenter.BasePresenter;

public class FavouritesPresenter extends BasePresenter {
    /**
     * Log tag passed to every AppLogger call in this class.
     */
    private static final String TAG = "mp.e";

    /**
     * Last successful basket summary; it stays null until loadBasketSummary succeeds, and a failed
     * load leaves the previous value in place.
     */
    private BasketSummaryResponse basketSummary;

    FavouritesPresenter(FavouritesView view) {
        super(view);
    }

    void loadBasketSummary() {
        subscribeObservable(AppPlugin.getInstance().getService().getBasketSummary(), new SafeObjectTask() {
            @Override
            public void handleResult(Object result) {
                handleBasketResponse((Response) result);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while fetching basket summary on favourites", e);
                ((FavouritesView) view).showBasketError(e.getMessage());
            }

            // A non-2xx status or an empty body is reported as a basket error carrying the code
            // parsed from the response, rather than going through onError.
            public void handleBasketResponse(Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    basketSummary = (BasketSummaryResponse) response.body();
                    ((FavouritesView) view).showBasketCount(countBasketServices(), countBasketServices() > 0);
                } else {
                    ((FavouritesView) view).showBasketError(AppPlugin.getInstance().parseErrorCode(response));
                }
            }
        });
    }

    void loadFavourites(String analyticsSource) {
        subscribeObservable(AppPlugin.getInstance().getService().getFavourites(analyticsSource), new SafeObjectTask() {
            @Override
            public void handleResult(Object result) {
                handleFavouritesResponse((Response) result);
            }

            @Override
            public void onError(Throwable e) {
                // A thrown error reaches the view with a null message, while the basket path
                // passes the exception's message.
                AppLogger.logException(TAG, "error while getting favourites", e);
                ((FavouritesView) view).showFavouritesError(null);
            }

            public void handleFavouritesResponse(Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    final GetFavouritesResponse responseObject = (GetFavouritesResponse) response.body();
                    ((FavouritesView) view).showFavourites(responseObject.getFavouriteTherapists(), responseObject.getFavouriteTreatments());
                } else {
                    ((FavouritesView) view).showFavouritesError(AppPlugin.getInstance().parseErrorCode(response));
                }
            }
        });
    }

    void updateShortcuts(Context context, List favouriteTherapists, List favouriteTreatments) {
        subscribeSingle(ShortcutUpdater.updateShortcuts(context, favouriteTherapists, favouriteTreatments), new SafeTask() {
            @Override
            protected void execute() {
                AppLogger.logDebug(TAG, "shortcuts updated");
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while updating shortcuts", e);
            }
        });
    }

    /**
     * Derives the badge count from the summary's service count when it is positive, otherwise 1 if
     * the basket has a start time or a worker, otherwise 0. For example, a service count of 0 with
     * a worker gives 1, and a null summary gives 0.
     */
    private int countBasketServices() {
        int serviceCount = 0;
        if (basketSummary != null) {
            if (basketSummary.getServiceCount() > 0) {
                serviceCount = basketSummary.getServiceCount();
            } else if (basketSummary.getHasStartsAt() || basketSummary.getHasWorker()) {
                serviceCount = 1;
            }
        }
        return serviceCount;
    }
}
