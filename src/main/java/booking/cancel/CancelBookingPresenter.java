/*
 * Runs the two cancellation network calls and reports back through CancelBookingView.
 * fetchCancellationInfo requests pricing for the order and calls showCancellationPricing or
 * showRetryError. cancelBooking marks the order cancelled with a reason and then validates the
 * refund. On success it passes the server's booking to onBookingCancelled; otherwise it clears the
 * cancelled flag and calls showCancelError. Both calls go through subscribeObservable with a
 * SafeObjectTask whose handleResult forwards to handleResponse.
 */
package booking.cancel;

import com.renrinex.base.data.network.requests.UpdateBookingCancelData;
import com.renrinex.base.data.network.requests.UpdateBookingCancelRequest;
import com.renrinex.base.data.network.requests.ValidateBookingRefundRequest;
import com.renrinex.base.data.network.responses.GetOrderPricingResponse;
import com.renrinex.base.data.network.responses.SingleBookingResponse;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.RefundType;

import retrofit2.Response;

import api.SafeObjectTask;

import app.startup.AppPlugin;

import app.log.AppLogger;

import presenter.BasePresenter;

class CancelBookingPresenter extends BasePresenter {
    private static final String TAG = "hm.l";

    CancelBookingPresenter(CancelBookingView view) {
        super(view);
    }

    /**
     * The cancelled flag and reason are set on the order before the request is built from it. Both
     * failure paths reset the flag, so a retried submit starts from an uncancelled order.
     */
    void cancelBooking(final Order order, final RefundType refundType, String cancellationReason) {
        order.setCancelled(true);
        order.setCancellationReason(cancellationReason);

        subscribeObservable(
                AppPlugin.getInstance().getService().validateBookingRefund(order.getId(), new ValidateBookingRefundRequest(order, refundType)),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable t) {
                        // A thrown error carries no server code, so the view receives null.
                        AppLogger.logException(TAG, "error while cancelling appointment", t);

                        order.setCancelled(false);

                        ((CancelBookingView) view).showCancelError(null);
                    }

                    @Override
                    public void handleResult(Object data) {
                        handleResponse((Response) data);
                    }

                    public void handleResponse(Response response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // This local shadows the parameter: the server's booking, initialised
                            // with init(false), goes to the view, while the parameter is left
                            // cancelled.
                            Order order = ((SingleBookingResponse) response.body()).getBooking();

                            order.init(false);

                            ((CancelBookingView) view).onBookingCancelled(order);
                        } else {
                            order.setCancelled(false);

                            ((CancelBookingView) view).showCancelError(AppPlugin.getInstance().parseErrorCode(response));
                        }
                    }
                }
        );
    }

    /**
     * The request carries only a flag set to true. The order's ID picks the booking whose
     * cancellation pricing is calculated.
     */
    void fetchCancellationInfo(final Order order) {
        UpdateBookingCancelRequest cancelRequest = new UpdateBookingCancelRequest(new UpdateBookingCancelData(true));

        subscribeObservable(AppPlugin.getInstance().getService().calculateCancelPricing(order.getId(), cancelRequest), new SafeObjectTask() {
            @Override
            public void onError(Throwable t) {
                AppLogger.logException(TAG, "error while retrieving cancellation info", t);

                order.setCancelled(false);

                ((CancelBookingView) view).showRetryError(null);
            }

            @Override
            public void handleResult(Object data) {
                handleResponse((Response) data);
            }

            public void handleResponse(Response response) {
                // Reset before the status check, so the order is left uncancelled whether pricing
                // succeeds or fails.
                order.setCancelled(false);

                if (!response.isSuccessful() || response.body() == null) {
                    ((CancelBookingView) view).showRetryError(AppPlugin.getInstance().parseErrorCode(response));

                    return;
                }

                ((CancelBookingView) view).showCancellationPricing(((GetOrderPricingResponse) response.body()).getOrder());
            }
        });
    }
}
