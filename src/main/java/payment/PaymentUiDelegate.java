/*
 * Turns payment-flow callbacks into changes on a hosting screen. At construction it finds the
 * picker, action button, texts, Google Pay button and action container once, in the host's root
 * view. For presenter work it casts the host's getPresenter() to PaymentPresenter, and for
 * dialogs, messages and submission it calls back into the PaymentView host. Two pending flags
 * record whether a submitted payment awaits its outcome, so resumePayment can restore the screen
 * when it returns.
 */
package payment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.factories.PaymentFragmentFactory;
import app.log.ViewUtils;
import app.resources3.StringResources;
import app.resources3.ViewIds2;
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse;
import com.renrinex.base.models.Gateway;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentMethod;
import com.renrinex.base.models.PaymentType;
import com.renrinex.component_library.atoms.buttons.TwoLinesButton;
import com.mivobex.ui.delegates.payment.gateways.BaseGateway;
import com.mivobex.ui.views.payment.PaymentMethodPickerView;

import progress.AlertDialogs;

import java.util.List;

/**
 * Orchestrates payment UI interactions for screens that host payment.
 */
public class PaymentUiDelegate implements PaymentActions, PaymentMethodPickerView.PaymentMethodPickerListener {

    private final PaymentView view;
    private final PaymentMethodPickerView pickerView;
    private final Button actionButton;
    private final TextView primaryText;
    private final TextView secondaryText;
    private final View googlePayButton;
    private final View actionContainer;

    /**
     * Set by onPaymentProcessing. Cleared when data or 3-D Secure data is handed over, on failure
     * and on reset. resumePayment checks it before errorPending.
     */
    private boolean successPending;
    /**
     * Set when payment or 3-D Secure data is handed to the host. While it is set and
     * successPending is not, resumePayment shows the processing message again.
     */
    private boolean errorPending;
    /**
     * Set while a payment started from the pay button runs; resetPaymentState clears it.
     */
    private boolean paymentInProgress;

    /**
     * The two texts may be absent from a layout and are null-checked where used. The picker and
     * action button are used directly, so the layout has to contain them.
     */
    public PaymentUiDelegate(PaymentView view) {
        this.view = view;
        View rootView = view.getRootView();
        pickerView = rootView.findViewById(ViewIds2.paymentMethodPicker);
        actionButton = rootView.findViewById(ViewIds2.paymentActionButton);
        primaryText = rootView.findViewById(ViewIds2.paymentPrimaryText);
        secondaryText = rootView.findViewById(ViewIds2.paymentSecondaryText);
        googlePayButton = rootView.findViewById(ViewIds2.paymentGooglePayButton);
        actionContainer = rootView.findViewById(ViewIds2.paymentActionContainer);
    }

    private void setTextsEnabled(boolean enabled) {
        if (primaryText != null) primaryText.setEnabled(enabled);
        if (secondaryText != null) secondaryText.setEnabled(enabled);
    }

    /**
     * Bound as the positive action of the gateway error dialog.
     */
    private void reloadGateways() {
        ((PaymentPresenter) (view).getPresenter()).loadGateways();
    }

    /**
     * Retry for a method-list error. It only puts the picker into its loading state, and only
     * while the host is active.
     */
    private void onRetryClicked(View v) {
        if ((view).isActive()) {
            pickerView.showLoading();
        }
    }

    public void setSuccessPending(boolean enabled) {
        this.successPending = enabled;
    }

    public void clearSuccessPending(boolean enabled) {
        this.successPending = enabled;
    }

    public void setErrorPending(boolean enabled) {
        this.errorPending = enabled;
    }

    @Override
    public void onAddPaymentMethod() {
        (view).showDialogFragment(PaymentFragmentFactory.newInstance(), true);
    }

    /**
     * Skipped while the host is inactive, so the button and texts keep their state.
     */
    public void setActionEnabled(boolean enabled) {
        if ((view).isActive()) {
            actionButton.setEnabled(enabled);
            setTextsEnabled(enabled);
        }
    }

    /**
     * A non-null message is shown as is; with a null message, the default resource name is
     * translated instead. The dialog cannot be cancelled, only dismissed with OK.
     */
    @Override
    public void showErrorDialog(String errorMessage, String defaultMessageResource) {
        (view).hideProgress();
        (view).attachDialog(new AlertDialogs.DialogBuilder((view).getContext(),
                errorMessage == null ? (view).translate(defaultMessageResource) : errorMessage)
                .setPositiveText((view).getString(android.R.string.ok))
                .setCancelable(false)
                .prepare()
                .create());
    }

    /**
     * Translates the error code as given, which is null after a transport error.
     */
    @Override
    public void onGatewayError(String error) {
        ((view)).attachDialog(new AlertDialogs.DialogBuilder((view)
                .getContext(), (view)
                .translate(error))
                .setPositiveText((view)
                        .getString(StringResources.retry))
                .setOnPositiveClick(this::reloadGateways).prepare().create());
    }

    @Override
    public void onPaymentCancelled() {
        pickerView.resetSelection();
    }

    @Override
    public void onPaymentDataReceived(PaymentData paymentData) {
        // Flags are set before the data is handed over, so a resume during submission shows
        // processing again.
        this.errorPending = true;
        this.successPending = false;
        (view).showMessage(StringResources.processing);
        (view).submitPaymentData(paymentData);
    }

    @Override
    public void onPaymentDataError(String error) {
        (view).showError(error);
        // Clears the picker choice so the user can pick again.
        pickerView.resetSelection();
    }

    @Override
    public void showMessage(int message) {
        (view).showMessage(message);
    }

    public View getGooglePayButton() {
        return googlePayButton;
    }

    public View getActionContainer() {
        return actionContainer;
    }

    public Button getActionButton() {
        return actionButton;
    }

    @Override
    public void onPaymentMethodSelected(PaymentMethod method) {
        // Nothing is updated when the layout has neither a secondary text nor a two-line button.
        if (secondaryText != null || actionButton instanceof TwoLinesButton) {
            if (method == null) {
                if (secondaryText != null) {
                    secondaryText.setVisibility(View.GONE);
                }
            } else {
                // The method's own gateway name comes first. A null or empty one falls back to the
                // presenter's gateway for the method type, which is null until gateways load.
                // Example: a card method with no gateway, and a loaded card gateway whose name
                // equals Braintree's, gets the Braintree subtitle.
                String gateway = null;
                if (method.getGateway() != null && !method.getGateway().isEmpty()) {
                    gateway = method.getGateway();
                } else {
                    BaseGateway g = ((PaymentPresenter) (view).getPresenter())
                            .getGateway(method.getType());
                    if (g != null) {
                        gateway = g.getName();
                    }
                }

                // A two-line button takes the subtitle, and the secondary text is then left
                // untouched.
                if (actionButton instanceof TwoLinesButton) {
                    TwoLinesButton button = (TwoLinesButton) actionButton;
                    if (gateway != null && gateway.equals(Gateway.BRAINTREE.getName())) {
                        button.setSubtitle(view.getString(StringResources.gatewaySubtitleBraintree));
                    } else {
                        button.setSubtitle(view.getString(StringResources.gatewaySubtitleDefault));
                    }
                } else {
                    // secondaryText is non-null here, since the outer check passed without a
                    // two-line button.
                    if (gateway != null && gateway.equals(Gateway.BRAINTREE.getName())) {
                        secondaryText.setText(StringResources.gatewaySubtitleBraintree);
                    } else {
                        secondaryText.setText(StringResources.gatewaySubtitleDefault);
                    }

                    secondaryText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public TextView getPrimaryText() {
        return primaryText;
    }

    @Override
    public void onPaymentMethodsLoaded(List paymentMethods) {
        if (!paymentMethods.isEmpty()) {
            ViewUtils.fadeIn(actionButton);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPaymentMethodsError(String error) {
        view.showSnackbarAction(error, this::onRetryClicked);
    }

    @Override
    public void onNoneSelected() {
        view.startGooglePay();
    }

    /**
     * Runs after each gateway load. It starts the Google Pay readiness check and sets PayPal on
     * the picker from the new list. It also reapplies the subtitle for a method picked earlier,
     * whose gateway may only now resolve.
     */
    @Override
    public void onGatewaysLoaded() {
        ((PaymentPresenter) view.getPresenter())
                .checkGooglePayReady(view.getHostActivity());
        pickerView.setPaypalEnabled(((PaymentPresenter) view.getPresenter()).isSupported(PaymentType.PAYPAL));
        if (pickerView.getSelectedPaymentMethod() != null) {
            onPaymentMethodSelected(pickerView.getSelectedPaymentMethod());
        }
    }

    public TextView getSecondaryText() {
        return secondaryText;
    }

    @Override
    public void onPayPalRequested() {
        view.showMessage(StringResources.processing);
        ((PaymentPresenter) view.getPresenter())
                .payWithPayPal(this.view.getHostActivity());
    }

    public boolean isPaymentInProgress() {
        return paymentInProgress;
    }

    public void setPaymentInProgress(boolean inProgress) {
        this.paymentInProgress = inProgress;
    }

    public void setPaymentMethodsEnabled(boolean enabled) {
        pickerView.setEnabled(enabled);
    }

    public PaymentMethodPickerView getPickerView() {
        return pickerView;
    }

    @Override
    public void onPaymentSucceeded(PaymentMethod paymentMethod) {
        view.hideProgress();
        pickerView.showLoading();
    }

    @Override
    public void onThreeDSecureRequired(PaymentData data, ThreeDSecureErrorResponse error) {
        this.errorPending = true;
        this.successPending = false;
        // Same flags as onPaymentDataReceived. Progress is hidden before the processing message is
        // shown again, and then the host submits the 3-D Secure data.
        view.hideProgress();
        view.showMessage(StringResources.processing);
        view.submitThreeDSecurePayment(data);
    }

    public boolean isErrorPending() {
        return errorPending;
    }

    @Override
    public void onPaymentProcessing() {
        this.successPending = true;
    }

    @Override
    public void enableGooglePay() {
        pickerView.setGooglePayEnabled(true);
    }

    @Override
    public void onPaymentFailed(String message) {
        // Clears both flags so a later resume changes nothing, then re-enables the action.
        this.errorPending = false;
        this.successPending = false;
        view.hideProgress();
        setActionEnabled(true);
        view.showError(message);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        ((PaymentPresenter) view.getPresenter())
                .handleActivityResult(requestCode, resultCode, data);
    }

    public void resetPaymentState() {
        view.hideProgress();
        errorPending = false;
        successPending = false;
        paymentInProgress = false;
        pickerView.setEnabled(true);
        pickerView.resetSelection();
        setActionEnabled(true);
    }

    public void resumePayment() {
        // successPending wins when both are set. Example: after onPaymentDataReceived (error true,
        // success false) and then onPaymentProcessing, a resume re-enables the action and hides
        // progress instead of showing processing.
        if (successPending) {
            setActionEnabled(true);
            view.hideProgress();
        } else if (errorPending) {
            view.hideProgress();
            view.showMessage(StringResources.processing);
        }
    }
}
