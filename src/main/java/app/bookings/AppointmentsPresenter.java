/*
 * Pages through bookings for an AppointmentsView. loadPast or loadUpcoming builds a request from
 * the current offset and the current time in seconds. fetchAppointments then subscribes to it
 * unless a fetch is already running or the last page was reached. On success the offset moves on
 * by 10 and the orders go to showItems. An unsuccessful response goes to showError with a parsed
 * code, and a thrown error goes to showError with null. The loading and hasMore flags are shared
 * with canLoadMore, which the view checks before it asks for another page.
 */
package app.bookings;

import com.renrinex.base.data.network.responses.GetOrdersResponse;

import api.ApiService;
import api.SafeObjectTask;

import app.log.AppLogger;
import app.startup.AppPlugin;

import io.reactivex.Single;

import retrofit2.Response;

import presenter.BasePresenter;

/**
 * Presenter that loads bookings page by page, 10 at a time.
 *
 */
public class AppointmentsPresenter extends BasePresenter {

    private static final String TAG = "wm.g";
    private final AppPlugin plugin;
    private final ApiService api;
    private boolean hasMore = true;

    private int offset = 0;
    private boolean loading;

    AppointmentsPresenter(AppointmentsView view) {
        super(view);

        this.plugin = AppPlugin.getInstance();
        this.api = plugin.getService();
    }

    private void fetchAppointments(Single request) {
        // Drops the call while a page is in flight, so two scroll events cannot fetch the same
        // offset twice, and after a short page has ended the list.
        if (loading || !hasMore) {
            return;
        }

        AppLogger.logDebug(TAG, "fetching appointments, start = " + offset);

        loading = true;
        subscribeObservable(request, new SafeObjectTask<Response<GetOrdersResponse>>() {
            @Override
            public void onSuccess(Response<GetOrdersResponse> resp) {
                handleResponse(resp);
            }

            public void handleResponse(Response<GetOrdersResponse> resp) {
                loading = false;
                if (resp.isSuccessful() && resp.body() != null) {
                    // A response whose total is under the page size counts as the last page; for
                    // example, total 7 sets hasMore to false, so later fetches return early.
                    if (resp.body().getTotal() < 10) {
                        hasMore = false;
                    }

                    // The offset grows by the page size, not by the number of orders returned,
                    // giving starts of 0, 10, 20 and so on.
                    offset += 10;

                    ((AppointmentsView)view).showItems(resp.body().getOrders(true));
                } else {
                    ((AppointmentsView)view).showError(plugin.parseErrorCode(resp));
                }
            }

            @Override
            public void onError(Throwable error) {
                AppLogger.logException(TAG, "error while retrieving bookings", error);
                // Clears loading but leaves offset unchanged, so a retry asks for the same page
                // again.
                loading = false;
                ((AppointmentsView)view).showError(null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears loading in case a request was still in flight, so canLoadMore does not stay false
        // afterwards.
        loading = false;
    }

    public void loadPast() {
        // Both loaders pass the time in seconds since the epoch and share one offset counter.
        fetchAppointments(api.getOrdersBefore(
                                        offset, System.currentTimeMillis() / 1000, 10));
    }

    public void loadUpcoming() {
        fetchAppointments(api.getOrdersInRange(
                                        offset, System.currentTimeMillis() / 1000, 10));
    }

    boolean canLoadMore() {
        return !loading && hasMore;
    }
}
