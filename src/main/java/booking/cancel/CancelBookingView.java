/*
 * Callbacks CancelBookingPresenter uses to report pricing, errors and a completed cancellation.
 */
package booking.cancel;

import com.renrinex.base.models.Order;

interface CancelBookingView {

    void showRetryError(String errorCode);

    void showCancelError(String errorCode);

    void showCancellationPricing(Order order);

    void onBookingCancelled(Order order);
}
