/*
 * Lists the callbacks PaymentPresenter makes on its view as a payment runs. PaymentUiDelegate
 * implements them, and AbstractPaymentFragment forwards them to its delegate.
 */
package payment;

import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentMethod;

/**
 * Actions to drive the payment flow.
 */
public interface PaymentActions {

    void showErrorDialog(String message, String defaultMessageResource);

    void onGatewayError(String error);

    void onPaymentCancelled();

    void onPaymentDataReceived(PaymentData paymentData);

    void onPaymentDataError(String error);

    /**
     * Takes a string resource id. The presenter sends the processing message before posting
     * payment data.
     */
    void showMessage(int resId);

    void onGatewaysLoaded();

    void onPaymentSucceeded(PaymentMethod method);

    void onThreeDSecureRequired(PaymentData data, ThreeDSecureErrorResponse error);

    void onPaymentProcessing();

    void enableGooglePay();

    void onPaymentFailed(String message);
}
