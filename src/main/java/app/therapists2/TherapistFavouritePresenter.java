/*
 * Presenter that adds or removes a therapist as a favourite through the app service and reports
 * the outcome to a TherapistFavouriteView. Each action first logs an analytics event and then
 * subscribes to the service call through the base presenter's subscribeObservable. HTTP responses
 * go to handleResponse; transport failures go to onError, which logs the exception and reports an
 * error with a null message. On success the same Therapist object is updated in place: its
 * favourite id is set on add and cleared on remove.
 */
package app.therapists2;

import android.util.Pair;

import androidx.annotation.NonNull;

import analytics.AnalyticsTracker;

import api.SafeObjectTask;

import app.log.AppLogger;

import app.resources3.StringResources;

import app.startup.AppPlugin;

import com.renrinex.base.data.network.requests.AddToFavouritesRequest;
import com.renrinex.base.data.network.responses.AddToFavouriteResponse;
import com.renrinex.base.models.FavouriteType;
import com.renrinex.base.models.Therapist;

import retrofit2.Response;

import presenter.BasePresenter;

class TherapistFavouritePresenter extends BasePresenter<TherapistFavouriteView> {
  private static final String TAG = "np.c";

  TherapistFavouritePresenter(@NonNull TherapistFavouriteView view) {
    super(view);
  }

  void addFavourite(final Therapist therapist) {
    // The event is tracked before the request, so it is logged whether or not the add succeeds.
    // The id sent is the therapist's favourite id at that moment.
    AnalyticsTracker.getInstance().trackEvent(StringResources.analyticsAddFavourite, Pair.create("id", therapist.getFavouriteId()), Pair.create("type", FavouriteType.THERAPIST));

    // Adding uses the therapist id; removing uses the favourite id returned by this call.
    final AddToFavouritesRequest request = new AddToFavouritesRequest(therapist.getId(), FavouriteType.THERAPIST);
    subscribeObservable(AppPlugin.getInstance().getService().addFavourite(request), new SafeObjectTask<Response<AddToFavouriteResponse>>() {
      @Override
      protected void handleResult(Response<AddToFavouriteResponse> response) {
        handleResponse(response);
      }

      @Override
      public void onError(Throwable e) {
        AppLogger.logException(TAG, "error while adding from favourites", e);
        view.showAddFavouriteError(null);
      }

      protected void handleResponse(Response<AddToFavouriteResponse> response) {
        // A successful response counts only when it has a body, because the new favourite id is
        // read from it. Otherwise the parsed error code is passed to the view.
        if (response.isSuccessful() && response.body() != null) {
          therapist.setFavouriteId(response.body().getFavouriteId());
          view.onFavouriteAdded(therapist);
        } else {
          view.showAddFavouriteError(AppPlugin.getInstance().parseErrorCode(response));
        }
      }
    });
  }

  void removeFavourite(final Therapist therapist) {
    AnalyticsTracker.getInstance().trackEvent(StringResources.analyticsRemoveFavourite, Pair.create("id", therapist.getFavouriteId()), Pair.create("type", FavouriteType.THERAPIST));

    // The request is keyed by the favourite id stored by a previous successful add.
    subscribeObservable(AppPlugin.getInstance().getService().removeFavourite(therapist.getFavouriteId()), new SafeObjectTask<Response<Void>>() {
      @Override
      public void handleResult(Response<Void> response) {
        handleResponse(response);
      }

      @Override
      public void onError(Throwable e) {
        AppLogger.logException(TAG, "error while removing from favourites", e);
        view.showRemoveFavouriteError(null);
      }

      public void handleResponse(Response<Void> response) {
        if (response.isSuccessful()) {
          // Clearing the id marks the therapist as no longer a favourite on this same object
          // before the view is told.
          therapist.setFavouriteId(null);
          view.onFavouriteRemoved(therapist);
        } else {
          view.showRemoveFavouriteError(AppPlugin.getInstance().parseErrorCode(response));
        }
      }
    });
  }
}
