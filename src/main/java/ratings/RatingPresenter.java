/*
 * Sends the collected therapist ratings for an order to the API and reports the outcome to the
 * view. submitRatings wraps the list in a request and subscribes to the rating call for the
 * order's id. A thrown error goes to showSubmitError(null), a non-successful HTTP response goes to
 * showSubmitError with the parsed error code, and success goes to onRatingSubmitted with the same
 * order.
 */
package ratings;

import com.renrinex.base.data.network.requests.SubmitTherapistsRatingRequest;
import com.renrinex.base.models.Order;

import java.util.List;

import retrofit2.Response;

import api.ApiService;
import api.SafeObjectTask;

import app.log.AppLogger;

import app.startup.AppPlugin;

import presenter.BasePresenter;

class RatingPresenter extends BasePresenter {

    private static final String TAG = "";

    private final ApiService api;
    private final AppPlugin dataManager;

    RatingPresenter(RatingView view) {
        super(view);
        // The service comes from the shared AppPlugin instance, which is also kept so that error
        // codes can be parsed from failed responses.
        dataManager = AppPlugin.getInstance();
        api = dataManager.getService();
    }

    void submitRatings(Order order, List ratings) {
        SubmitTherapistsRatingRequest request = new SubmitTherapistsRatingRequest(ratings);
        subscribeObservable(api.rateTherapist(order.getId(), request),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable throwable) {
                        AppLogger.logException(TAG, "error while submitting therapists ratings", throwable);
                        ((RatingView) view).showSubmitError(null);
                    }

                    @Override
                    public void handleResult(Object result) {
                        handleResponse((Response) result);
                    }

                    public void handleResponse(Response response) {
                        // A response outside the 2xx range arrives here and not in onError, so it
                        // has to be checked explicitly.
                        if (!response.isSuccessful()) {
                            ((RatingView) view).showSubmitError(dataManager.parseErrorCode(response));
                            return;
                        }
                        ((RatingView) view).onRatingSubmitted(order);
                    }
                });
    }
}
