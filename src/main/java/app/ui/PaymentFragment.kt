/*
 * Links a payment method picker view to a PurchasePresenter and turns the presenter's callbacks
 * into dialogs, snackbars and picker state. onViewReady puts the picker into loading, registers
 * this fragment as its listener and only then creates the presenter. Because of this,
 * onActivityResult, selection and gateway callbacks must not arrive before the view is ready.
 * Progress steps share one loading dialog through showMessage. Failures hide that dialog and
 * report through BaseFragment's error mapping and snackbar rules.
 */
package app.ui

import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.membership.payment.PaymentView
import app.membership.payment.PurchasePresenter
import app.resources3.StringResources
import app.startup.AppPlugin
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse
import com.renrinex.base.models.Gateway
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.PaymentMethod
import com.renrinex.base.models.PaymentType
import com.mivobex.ui.views.payment.PaymentMethodPickerView
import payment.PaymentActions
import app.factories.PaymentFragmentFactory
import javax.inject.Inject

abstract class PaymentFragment<VB : androidx.viewbinding.ViewBinding>(@LayoutRes layoutId: Int) :
    BaseFragment<VB>(layoutId),
    PaymentMethodPickerView.PaymentMethodPickerListener,
    PaymentActions,
    PaymentView {

    @Inject
    lateinit var networkClient: AppPlugin

    /**
     * Assigned in onViewReady. Any use before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var paymentResponseHandler: PurchasePresenter

    abstract fun getPaymentMethodPicker(): PaymentMethodPickerView?

    abstract fun showErrorText(message: String)

    /**
     * Uses goTo's defaults, so the screen is added to the back stack under its class-name tag.
     */
    override fun onAddPaymentMethod() {
        // add new payment method fragment
        val fragment = PaymentFragmentFactory.newInstance()
        goTo(fragment)
    }

    override fun showError(message: String?) {
        hideDialog()
        // The message is treated as an error code and mapped to display text.
        showErrorSnackbar(getErrorMessageFromErrorCode(message))
    }

    override fun showErrorDialog(messageText: String?, defaultMessage: String?) {
        hideDialog()
        // messageText is shown as is. defaultMessage is mapped as an error code only when
        // messageText is null.
        showErrorSnackbar(messageText ?: getErrorMessageFromErrorCode(defaultMessage))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded regardless of requestCode, so the presenter must already
        // exist.
        paymentResponseHandler.handleActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onGatewayError(error: String?) {
        hideDialog()
        // Retry reloads the gateways through the presenter.
        showSnackbarWithAction(
            message = error,
            action = {
                paymentResponseHandler.loadGateways()
            }
        )
    }

    override fun onPaymentCancelled() {
        getPaymentMethodPicker()?.resetSelection()
    }

    override fun onPaymentDataReceived(paymentData: PaymentData?) {
    }

    override fun onPaymentDataError(message: String?) {
        showErrorSnackbar(message)
        getPaymentMethodPicker()?.resetSelection()
    }

    override fun showMessage(@StringRes message: Int) {
        // Shows a loading dialog rather than a snackbar, replacing any dialog already open.
        this.showLoading(getString(message))
    }

    override fun onViewReady() {
        getPaymentMethodPicker()?.showLoading()
        // The presenter is created even when getPaymentMethodPicker returns null, so presenter
        // callbacks still reach this fragment.
        getPaymentMethodPicker()?.setListener(this)

        paymentResponseHandler = PurchasePresenter(this, networkClient)
    }

    override fun onNoneSelected() {
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod?) {
        if (paymentMethod == null) {
            return
        }
        // The method's own gateway wins unless it is null or empty, and then the presenter's
        // gateway for the method type is used. For example, gateway "" with a type the presenter
        // knows gives that gateway's name. If both are null, the else branch runs.
        val gateway =
            paymentMethod.gateway?.takeIf { it.isNotEmpty() } ?: paymentResponseHandler
                .getGateway(paymentMethod.type)?.name

        when (gateway) {
            Gateway.BRAINTREE.getName() -> {
                showErrorText(getString(StringResources.braintreeGatewayMessage))
            }
            else -> {
                showErrorText(getString(StringResources.defaultGatewayMessage))
            }
        }
    }

    override fun onPaymentMethodsLoaded(storedPaymentMethods: List<*>?) {
    }

    override fun onPaymentMethodsError(errorMessage: String?) {
        // Retry only puts the picker back into loading and does not ask the presenter to reload.
        showSnackbarWithAction(
            message = getErrorMessageFromErrorCode(errorMessage),
            action = {
                getPaymentMethodPicker()?.showLoading()
            }
        )
    }

    override fun onGatewaysLoaded() {
        // Google Pay readiness and PayPal support are checked before the stored selection is
        // re-applied.
        paymentResponseHandler.checkGooglePayReady(requireActivity())
        getPaymentMethodPicker()?.setPaypalEnabled(
            paymentResponseHandler.isSupported(PaymentType.PAYPAL))
        // Returns when there is no picker or no selected method, so onPaymentMethodSelected is not
        // called with null here.
        getPaymentMethodPicker()?.selectedPaymentMethod
            ?: return

        onPaymentMethodSelected(getPaymentMethodPicker()?.selectedPaymentMethod)
    }

    // PaymentActions' processing hook: the same progress message as the other payment steps.
    override fun onPaymentProcessing() = this.showMessage(StringResources.processingPayment)

    override fun onPayPalRequested() {
        // The processing dialog is shown before PayPal is launched, and it stays open until a
        // later callback hides it.
        this.showMessage(StringResources.processingPayment)
        paymentResponseHandler.payWithPayPal(requireActivity())
    }

    override fun enableGooglePay() {
        getPaymentMethodPicker()?.setGooglePayEnabled(true)
    }

    override fun onPaymentSucceeded(paymentMethod: PaymentMethod?) {
        hideDialog()
        // After success the picker goes back to its loading state.
        getPaymentMethodPicker()?.showLoading()
    }

    override fun onThreeDSecureRequired(data: PaymentData?, response: ThreeDSecureErrorResponse?) {
        // Replaces any open dialog with the processing message. data and response are not used
        // here.
        hideDialog()
        this.showMessage(StringResources.processingPayment)
    }

    override fun onPaymentFailed(errorMessage: String?) {
        // The loading dialog is hidden first so the error snackbar is not covered.
        hideDialog()
        showErrorSnackbar(errorMessage)
    }
}
