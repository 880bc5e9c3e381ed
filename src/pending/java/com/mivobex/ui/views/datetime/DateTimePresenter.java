package com.mivobex.ui.views.datetime;

import com.renrinex.base.data.network.requests.GetDatesRequest;
import com.renrinex.base.data.network.requests.SearchSlotsRequest;
import com.renrinex.base.data.network.responses.timeslots.GetDatesResponseOld;
import com.renrinex.base.data.network.responses.timeslots.GetSlotsResponseOld;
import com.renrinex.base.models.Order;

import app.log.AppLogger;
import app.startup.AppPlugin;
import api.SafeObjectTask;
import async.Disposable;
import network.ApiResponse;
import presenter.BasePresenter;

import java.util.Date;

/**
 * Loads available dates and time slots for an order and hands results to the view; error messages
 * may be null.
 */
class DateTimePresenter extends BasePresenter {

    private static final String TAG = "com.mivobex.ui.views.datetime.a";
    private Disposable slotsRequest;

    DateTimePresenter(DateTimeView view) {
        super(view);
    }

    void loadDates(Order order) {
        // Any exception shows a day error with no message; an unsuccessful or empty response shows
        // the parsed server error.
        subscribeObservable(AppPlugin.getInstance().getApiClient().getDates(new GetDatesRequest(order)), new SafeObjectTask(){

            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while retrieving dates", e);
                ((DateTimeView) view).showDaysError(null);
            }

            @Override
            public void handleResult(Object t) {
                handleResponse((ApiResponse) t);
            }

            /**
             * @param response the response object
             */
            public void handleResponse(ApiResponse response) {
                if(!response.isSuccessful() || response.getData() == null) {
                    ((DateTimeView) view).showDaysError(AppPlugin.getInstance().parseError(response));
                    return;
                }

                ((DateTimeView) view).showDays(((GetDatesResponseOld) response.getData()).getAvailableDates());
            }
        });
    }

    void loadSlots(Order order, Date date, boolean isEditingOrder) {
        // The previous slots request, which may be null, goes to addDisposable before a new one
        // starts.
        addDisposable(slotsRequest);

        slotsRequest = subscribeObservable(AppPlugin.getInstance().getApiClient().searchSlots(new SearchSlotsRequest(order, date, isEditingOrder)), new SafeObjectTask(){

            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while retrieving time slots", e);
                ((DateTimeView) view).showSlotsError(null);

                // Cleared after every completion, so a non-null value means a slots request is
                // still running.
                slotsRequest = null;
            }

            @Override
            public void handleResult(Object t) {
                handleResponse((ApiResponse) t);
            }

            /**
             * @param response the response object
             */
            public void handleResponse(ApiResponse response) {
                if(!response.isSuccessful() || response.getData() == null) {
                    ((DateTimeView) view).showSlotsError(AppPlugin.getInstance().parseError(response));
                    slotsRequest = null;
                    return;
                }

                ((DateTimeView) view).showSlots(((GetSlotsResponseOld) response.getData()).getSlots(), ((GetSlotsResponseOld) response.getData()).canRequestToBook());
                slotsRequest = null;
            }
        });
    }
}
