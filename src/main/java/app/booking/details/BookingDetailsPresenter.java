/*
 * Loads one booking and changes its address through the AppPlugin service, reporting the outcome
 * to a BookingDetailsView. Each method passes the service's observable to subscribeObservable with
 * a callback that handles three outcomes. A thrown error is logged and shows the view's error with
 * a null reason. A successful response with a body is initialised and shown. Any other response
 * shows the message that getErrorMessage builds from it.
 */
package app.booking.details;

import com.renrinex.base.data.network.requests.UpdateBookingRequest;
import com.renrinex.base.data.network.responses.SingleBookingResponse;
import com.renrinex.base.models.Address;
import com.renrinex.base.models.Order;

import retrofit2.Response;

import api.SafeObjectTask;

import app.log.AppLogger;

import presenter.BasePresenter;

import app.startup.AppPlugin;

class BookingDetailsPresenter extends BasePresenter<BookingDetailsView>
{
    private static final String TAG = "gm.m";

    BookingDetailsPresenter(BookingDetailsView view)
    {
        super(view);
    }

    void loadBooking(long bookingId)
    {
        subscribeObservable(AppPlugin.getInstance().getService().getBooking(bookingId), new SafeObjectTask<Response<SingleBookingResponse>>()
        {
            @Override
            public void onError(Throwable e)
            {
                AppLogger.logException(TAG, "error while retrieving booking", e);
                view.showLoadError(null);
            }

            @Override
            public void handleResult(Response<SingleBookingResponse> orApiResponse)
            {
                handleBookingResult(orApiResponse);
            }

            public void handleBookingResult(Response<SingleBookingResponse> orApiResponse)
            {
                // A successful status alone is not enough: an empty body also takes the error
                // branch, so getBooking is never called on null.
                if(orApiResponse.isSuccessful() && orApiResponse.body() != null)
                {
                    Order order = orApiResponse.body().getBooking();

                    // Orders from the server are initialised with init(false) before the view sees
                    // them, in both the load and the update path.
                    order.init(false);

                    view.showBooking(order);
                }
                else
                {
                    view.showLoadError(AppPlugin.getInstance().getErrorMessage(orApiResponse));
                }
            }
        });
    }

    void updateBookingAddress(final Order order, Address address)
    {
        // The address is set on the caller's order before the request is built, so the request
        // carries it. The passed order keeps the new address even when the update then fails.
        order.selectAddress(address);

        subscribeObservable(AppPlugin.getInstance().getService().updateBooking(order.getId(), new UpdateBookingRequest(order)), new SafeObjectTask<Response<SingleBookingResponse>>()
        {
            @Override
            public void onError(Throwable e)
            {
                AppLogger.logException(TAG, "error while updating booking", e);
                view.showUpdateError(null);
            }

            @Override
            public void handleResult(Response<SingleBookingResponse> orApiResponse)
            {
                handleUpdateResult(orApiResponse);
            }

            public void handleUpdateResult(Response<SingleBookingResponse> orApiResponse)
            {
                if(orApiResponse.isSuccessful() && orApiResponse.body() != null)
                {
                    Order order = orApiResponse.body().getBooking();

                    order.init(false);

                    view.showUpdatedBooking(order);
                }
                else
                {
                    view.showUpdateError(AppPlugin.getInstance().getErrorMessage(orApiResponse));
                }
            }
        });
    }
}
