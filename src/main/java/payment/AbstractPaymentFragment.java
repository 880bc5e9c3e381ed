/*
 * Hosts a payment screen. Once its view exists, it builds a PaymentUiDelegate over itself and
 * passes presenter callbacks, picker events and activity results to that delegate. The delegate
 * reaches back through the PaymentView interface for dialogs, progress and submission. The
 * presenter is bound to PaymentPresenter, so the delegate can cast getPresenter() to it.
 */
package payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import app.ui.BaseSupportScreenFragment;
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentMethod;
import com.mivobex.ui.views.payment.PaymentMethodPickerView;

import java.util.List;

/**
 * Base for payment screens, delegating logic to {@link PaymentUiDelegate}.
 */
public abstract class AbstractPaymentFragment<B extends ViewBinding, L, P extends PaymentPresenter>
        extends BaseSupportScreenFragment<B, L, P>
        implements PaymentView, PaymentActions, PaymentMethodPickerView.PaymentMethodPickerListener {

    /**
     * Created in onViewCreated and cleared in onDestroy. Presenter callbacks outside that window
     * are ignored.
     */
    protected PaymentUiDelegate delegate;

    /**
     * The delegate opens the add-method dialog fragment through this screen's showDialogFragment.
     */
    @Override
    public void onAddPaymentMethod() {
        delegate.onAddPaymentMethod();
    }

    @Override
    public void showErrorDialog(String message, String defaultMessageResource) {
        if (delegate == null) return;
        delegate.showErrorDialog(message, defaultMessageResource);
    }

    /**
     * Hides progress and clears all three of the delegate's payment flags. It then enables the
     * picker, clears its selection and re-enables the action button and texts.
     */
    protected void resetPaymentState() {
        delegate.resetPaymentState();
    }

    /**
     * Goes through the delegate to PaymentPresenter.handleActivityResult. That method acts only on
     * request code 1500 and turns a Google wallet result into onPaymentDataReceived,
     * onPaymentCancelled or onPaymentDataError.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGatewayError(String message) {
        if (delegate == null) return;
        delegate.onGatewayError(message);
    }

    @Override
    public void onPaymentCancelled() {
        if (delegate == null) return;
        delegate.onPaymentCancelled();
    }

    @Override
    public void onPaymentDataReceived(PaymentData paymentData) {
        if (delegate == null) return;
        delegate.onPaymentDataReceived(paymentData);
    }

    @Override
    public void onPaymentDataError(String error) {
        if (delegate == null) return;
        delegate.onPaymentDataError(error);
    }

    /**
     * The delegate sets the button subtitle or secondary text from the method's gateway. If the
     * method has no gateway, it falls back to the presenter's gateway for the method type.
     */
    @Override
    public void onPaymentMethodSelected(PaymentMethod method) {
        delegate.onPaymentMethodSelected(method);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delegate holds references to the screen's views and is dropped here. A presenter
        // callback that arrives after this point finds a null delegate and is ignored.
        delegate = null;
    }

    @Override
    public void onPaymentMethodsLoaded(List paymentMethods) {
        if (delegate == null) return;
        delegate.onPaymentMethodsLoaded(paymentMethods);
    }

    @Override
    public void onPaymentMethodsError(String error) {
        if (delegate == null) return;
        delegate.onPaymentMethodsError(error);
    }

    /**
     * The delegate answers by calling startGooglePay on this screen.
     */
    @Override
    public void onNoneSelected() {
        delegate.onNoneSelected();
    }

    @Override
    public void onGatewaysLoaded() {
        if (delegate == null) return;
        delegate.onGatewaysLoaded();
    }

    /**
     * The delegate shows the processing message first, then asks the presenter to fetch PayPal
     * data and post it.
     */
    @Override
    public void onPayPalRequested() {
        delegate.onPayPalRequested();
    }

    /**
     * Hides progress and puts the picker back into its loading state.
     */
    @Override
    public void onPaymentSucceeded(PaymentMethod paymentMethod) {
        if (delegate == null) return;
        delegate.onPaymentSucceeded(paymentMethod);
    }

    @Override
    public void onThreeDSecureRequired(PaymentData data, ThreeDSecureErrorResponse error) {
        if (delegate == null) return;
        delegate.onThreeDSecureRequired(data, error);
    }

    @Override
    public void onPaymentProcessing() {
        if (delegate == null) return;
        delegate.onPaymentProcessing();
    }

    @Override
    public void enableGooglePay() {
        if (delegate == null) return;
        delegate.enableGooglePay();
    }

    @Override
    public void onPaymentFailed(String message) {
        if (delegate == null) return;
        delegate.onPaymentFailed(message);
    }

    /**
     * resumePayment reads the delegate's pending flags. If a success is pending, it re-enables the
     * action and hides progress. If only an error is pending, it shows the processing message
     * again. The delegate exists here because onViewCreated runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        delegate.resumePayment();
    }

    /**
     * super runs first so the root view is in place. The delegate constructor looks up the picker,
     * action button, texts, Google Pay button and action container by id from getRootView().
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        delegate = new PaymentUiDelegate(this);
    }
}
