/*
 * Fetches a picker's available dates and time slots from the app service and routes each outcome
 * to the DateTimeView: data to showDays or showSlots, failures to the matching error method.
 * Thrown exceptions are logged and reported with a null message, while unsuccessful or bodiless
 * responses carry the message AppPlugin derives from the response. Only slot loads keep a request
 * handle.
 */
package com.mivobex.ui.views.datetime;

import com.renrinex.base.data.network.requests.GetDatesRequest;
import com.renrinex.base.data.network.requests.SearchSlotsRequest;
import com.renrinex.base.data.network.responses.timeslots.GetDatesResponseOld;
import com.renrinex.base.data.network.responses.timeslots.GetSlotsResponseOld;
import com.renrinex.base.models.Order;

import app.log.AppLogger;
import app.startup.AppPlugin;
import api.SafeObjectTask;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;
import presenter.BasePresenter;

import java.util.Date;

class DateTimePresenter extends BasePresenter {

    private static final String TAG = "com.mivobex.ui.views.datetime.a";
    private Disposable slotsRequest;

    DateTimePresenter(DateTimeView view) {
        super(view);
    }

    void loadDates(Order order) {
        subscribeObservable(AppPlugin.getInstance().getService().getDatesOld(new GetDatesRequest(order)), new SafeObjectTask(){

            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while retrieving dates", e);
                ((DateTimeView) view).showDaysError(null);
            }

            @Override
            public void handleResult(Object t) {
                handleResponse((Response) t);
            }

            /**
             * @param response the response object
             */
            public void handleResponse(Response response) {
                // A successful status alone is not enough: a null body is handled like a failed
                // response, so showDays never receives missing data.
                if(!response.isSuccessful() || response.body() == null) {
                    ((DateTimeView) view).showDaysError(AppPlugin.getInstance().getErrorMessage(response));
                    return;
                }

                ((DateTimeView) view).showDays(((GetDatesResponseOld) response.body()).getAvailableDates());
            }
        });
    }

    void loadSlots(Order order, Date date, boolean isEditingOrder) {
        // Any previous slot request handle is passed to addDisposable before being replaced; every
        // completion path sets slotsRequest back to null, so it is non-null only while a slot
        // request is outstanding.
        addDisposable(slotsRequest);

        slotsRequest = subscribeObservable(AppPlugin.getInstance().getService().searchSlots(new SearchSlotsRequest(order, date, isEditingOrder)), new SafeObjectTask(){

            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while retrieving time slots", e);
                ((DateTimeView) view).showSlotsError(null);

                slotsRequest = null;
            }

            @Override
            public void handleResult(Object t) {
                handleResponse((Response) t);
            }

            /**
             * @param response the response object
             */
            public void handleResponse(Response response) {
                if(!response.isSuccessful() || response.body() == null) {
                    ((DateTimeView) view).showSlotsError(AppPlugin.getInstance().getErrorMessage(response));
                    slotsRequest = null;
                    return;
                }

                ((DateTimeView) view).showSlots(((GetSlotsResponseOld) response.body()).getSlots(), ((GetSlotsResponseOld) response.body()).canRequestToBook());
                slotsRequest = null;
            }
        });
    }
}
