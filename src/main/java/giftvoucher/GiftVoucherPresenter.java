/*
 * Sends gift voucher orders to the backend service and routes each outcome to GiftVoucherView. A
 * submission builds a SubmitGiftVoucherRequest from the voucher and payment data; the response is
 * checked first for a 3-D Secure step, then for success, and is otherwise turned into an error
 * code. A thrown error is logged and reported with no message.
 */
package giftvoucher;

import android.app.Activity;

import com.renrinex.base.data.network.requests.SubmitGiftVoucherRequest;
import com.renrinex.base.models.GiftVoucher;
import com.renrinex.base.models.PaymentData;

import retrofit2.Response;
import app.log.AppLogger;
import app.startup.AppPlugin;
import payment.PaymentPresenter;
import api.SafeObjectTask;

class GiftVoucherPresenter extends PaymentPresenter {
    private static final String TAG8 = "pp.f";

    GiftVoucherPresenter(GiftVoucherView view, String userCountryCode) {
        super(view, userCountryCode);
    }

    /**
     * Each response leads to exactly one of onPaymentProcessing, showSuccess or showPaymentError.
     */
    void submitOrder(final Activity activity, final GiftVoucher partnership, PaymentData paymentData) {
        subscribeObservable(
                AppPlugin.getInstance()
                        .getService()
                        .submitGiftVoucher(new SubmitGiftVoucherRequest(partnership, paymentData)),
                new SafeObjectTask() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed request reaches the view with a null message, unlike a failed
                        // response, which carries the parsed error code.
                        AppLogger.logException(TAG8, "error while submitting gift voucher order", e);
                        ((GiftVoucherView) view).showPaymentError(null);
                    }

                    @Override
                    public void handleResult(Object object) {
                        handleResponse((Response) object);
                    }

                    public void handleResponse(Response result) {
                        // 3-D Secure is checked before success, so a response that starts that
                        // flow reports onPaymentProcessing instead of showSuccess.
                        if (handleThreeDSecure(activity, result, partnership.getAmount())) {
                            ((GiftVoucherView) view).onPaymentProcessing();
                        } else if (result.isSuccessful()) {
                            ((GiftVoucherView) view).showSuccess();
                        } else {
                            String reason = AppPlugin.getInstance()
                                    .parseErrorCode(result);
                            ((GiftVoucherView) view).showPaymentError(reason);
                        }
                    }
                });
    }

    /**
     * Empty override, so the fragment's call in onResume does nothing.
     */
    @Override
    public void checkGooglePayReady(Activity activity) {
        // nothing to do
    }
}
