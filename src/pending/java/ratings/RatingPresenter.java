package ratings;

import com.renrinex.base.data.network.requests.SubmitTherapistsRatingRequest;
import com.renrinex.base.models.Order;

import java.util.List;

import k10.h0_2;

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
        dataManager = AppPlugin.getInstance();
        api = dataManager.getApiService();
    }

    void submitRatings(Order order, List ratings) {
        SubmitTherapistsRatingRequest request = new SubmitTherapistsRatingRequest(ratings);
        subscribeObservable(api.rateTherapist(order.getId(), request),
                new SafeObjectTask() {
                    @Override
                    public void handleError(Throwable throwable) {
                        AppLogger.logException(TAG, "error while submitting therapists ratings", throwable);
                        ((RatingView) view).showSubmitError(null);
                    }

                    @Override
                    public void handleResult(Object obj) {
                        handleResponse((h0_2) obj);
                    }

                    public void handleResponse(h0_2 response) {
                        if (!response.e()) {
                            ((RatingView) view).showSubmitError(dataManager.getErrorMessage(response));
                            return;
                        }
                        ((RatingView) view).onRatingSubmitted(order);
                    }
                });
    }
}
