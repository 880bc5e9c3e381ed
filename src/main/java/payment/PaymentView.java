/*
 * Adds to MvpView what PaymentUiDelegate needs from its host: submitting data, starting Google
 * Pay, attaching dialogs, and the activity and root view.
 */
package payment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.renrinex.base.models.PaymentData;

import fragment.MvpView;

/**
 * UI of the payment flow.
 */
public interface PaymentView extends MvpView {

    void submitThreeDSecurePayment(PaymentData paymentData);

    void startGooglePay();

    AlertDialog attachDialog(AlertDialog dialog);

    void submitPaymentData(PaymentData paymentData);

    FragmentActivity getHostActivity();

    /**
     * The delegate finds every payment widget under this view, once, in its constructor.
     */
    View getRootView();
}
