/*
 * Runs the network calls for moving an order to a new time and reports each outcome to the
 * EditBookingTimeView it was built with. Each call goes through subscribeObservable with a
 * SafeObjectTask: handleResult sends a successful response with content to a success callback and
 * anything else to an error callback with the service's message, and onError logs and reports
 * null. submitBooking first lets handleThreeDSecure take over the response. The static helpers
 * turn an order's items into the ItemTime list the pricing request needs; ActiveItemFilter and
 * ItemTimeMapper reach them through toItemTime and isActiveItem.
 */
package app.booking.time;

import android.app.Activity;

import api.SafeObjectTask;

import app.log.AppLogger;
import app.startup.AppPlugin;

import com.renrinex.base.data.network.requests.ItemTime;
import com.renrinex.base.data.network.requests.OldSubmitBookingRequest;
import com.renrinex.base.data.network.requests.UpdateBookingTimeData;
import com.renrinex.base.data.network.requests.UpdateBookingTimeRequest;
import com.renrinex.base.data.network.requests.ValidateBookingRefundRequest;
import com.renrinex.base.data.network.responses.GetOrderPricingResponse;
import com.renrinex.base.data.network.responses.SingleBookingResponse;
import com.renrinex.base.data.network.responses.SubmitBookingResponse;
import com.renrinex.base.models.CancellationPolicies;
import com.renrinex.base.models.Item;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.RefundType;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Response;

import payment.PaymentPresenter;

class EditBookingTimePresenter extends PaymentPresenter {

    /**
     * Tag for the AppLogger entries written by these calls.
     */
    private static final String TAG = "tm.k";

    EditBookingTimePresenter(EditBookingTimeView view, String countryId) {
        super(view, countryId);
    }

    /**
     * Public wrappers let ItemTimeMapper and ActiveItemFilter, used as stream stages in
     * updateBookingPricing, reach the private helpers.
     */
    public static ItemTime toItemTime(Date startTime, Item item) {
        return buildItemTime(startTime, item);
    }

    public static boolean isActiveItem(Item item) {
        return isBookableProduct(item);
    }

    /**
     * Cancelled items and items that are not products are left out of the pricing request.
     */
    private static boolean isBookableProduct(Item item) {
        return !item.isCancelled() && item.isProduct();
    }

    /**
     * Every item gets the same start, the new appointment date, and ends after its own duration,
     * so items are not placed one after another: a 10:00 start with a 90-minute item gives 10:00
     * to 11:30. Calendar.getTime returns new Date objects, so startTime itself is not changed.
     */
    private static ItemTime buildItemTime(Date startTime, Item item) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime);
        Date start = calendar.getTime();
        calendar.add(Calendar.MINUTE, item.getDuration().getDurationInMinutes());
        Date end = calendar.getTime();
        return new ItemTime(item.getId(), item.getTherapist().getId(), start, end);
    }

    void loadCancellationPolicies() {
        // The body's string form is what CancellationPolicies is built from.
        subscribeObservable(AppPlugin.getInstance().getService().getOrderCancellationPolicy(), new SafeObjectTask<Response>() {
            @Override
            public void handleResult(Response result) {
                if (result.isSuccessful() && result.body() != null) {
                    ((EditBookingTimeView) view).showCancellationPolicies(new CancellationPolicies(result.body().toString()));
                } else {
                    ((EditBookingTimeView) view).onPoliciesError(AppPlugin.getInstance().getErrorMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Exceptions are logged and reported as a null error, which the fragment turns
                // into a retry snackbar or a generic message.
                AppLogger.logException(TAG, "error while getting cancellation policies", e);
                ((EditBookingTimeView) view).onPoliciesError(null);
            }
        });
    }


    void updateBookingPricing(Order order, Date date) {
        // An order with no active items still sends a request, with an empty list.
        List<ItemTime> data = order.getItems().stream()
                .filter(new ActiveItemFilter())
                .map(new ItemTimeMapper(date))
                .collect(Collectors.toList());
        UpdateBookingTimeRequest request = new UpdateBookingTimeRequest(new UpdateBookingTimeData(data));
        subscribeObservable(AppPlugin.getInstance().getService().calculateTimeUpdatePricing(order.getId(), request), new SafeObjectTask<Response>() {
            @Override
            public void handleResult(Response result) {
                // The view receives the server's order and pricing, and showPricing replaces its
                // edited copy with that order.
                if (result.isSuccessful() && result.body() != null) {
                    ((EditBookingTimeView) view).showPricing(((GetOrderPricingResponse) result.body()).getOrder(), ((GetOrderPricingResponse) result.body()).getPricing());
                } else {
                    ((EditBookingTimeView) view).onPricingError(AppPlugin.getInstance().getErrorMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while retrieving update booking pricing", e);
                ((EditBookingTimeView) view).onPricingError(null);
            }
        });
    }

    /**
     * grandTotal goes only to handleThreeDSecure. If further payment action is required, the
     * view is told payment is processing and no success or error is reported here.
     */
    void submitBooking(Activity activity, Order order, PaymentData paymentData, double grandTotal) {
        // The third request argument is always null here.
        OldSubmitBookingRequest request = new OldSubmitBookingRequest(order, paymentData, null);
        subscribeObservable(AppPlugin.getInstance().getService().updateBookingOld(order.getId(), request), new SafeObjectTask<Response>() {
            @Override
            public void handleResult(Response result) {
                if (handleThreeDSecure(activity, result, grandTotal)) {
                    ((EditBookingTimeView) view).onPaymentProcessing();
                } else {
                    SubmitBookingResponse response = (SubmitBookingResponse) result.body();
                    // Success needs a successful status, a body and an order in that body; a body
                    // without an order is reported as an error.
                    if (result.isSuccessful() && response != null && response.getOrder() != null) {
                        Order updatedOrder = response.getOrder();
                        // init(true) runs on the returned order before the view gets it, as in
                        // validateRefund.
                        updatedOrder.init(true);
                        ((EditBookingTimeView) view).onBookingUpdated(updatedOrder);
                    } else {
                        String error = AppPlugin.getInstance().getErrorMessage(result);
                        ((EditBookingTimeView) view).onSubmitError(error);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while updating booking", e);
                ((EditBookingTimeView) view).onSubmitError(null);
            }
        });
    }

    void validateRefund(Order order, RefundType refundType) {
        // Sends the order with the refund type chosen in the fragment; this path carries no
        // payment data.
        subscribeObservable(AppPlugin.getInstance().getService().validateBookingRefund(order.getId(), new ValidateBookingRefundRequest(order, refundType)), new SafeObjectTask<Response>() {
            @Override
            public void handleResult(Response result) {
                // Success ends like submitBooking, with an initialized order passed to
                // onBookingUpdated.
                if (result.isSuccessful() && result.body() != null) {
                    Order updatedOrder = ((SingleBookingResponse) result.body()).getBooking();
                    updatedOrder.init(true);
                    ((EditBookingTimeView) view).onBookingUpdated(updatedOrder);
                } else {
                    ((EditBookingTimeView) view).onSubmitError(AppPlugin.getInstance().getErrorMessage(result));
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.logException(TAG, "error while validating booking update refund", e);
                ((EditBookingTimeView) view).onSubmitError(null);
            }
        });


    }

}
