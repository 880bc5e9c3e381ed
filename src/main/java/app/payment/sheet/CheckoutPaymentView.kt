package app.payment.sheet

import android.view.View
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import app.address.PricingListener
import app.membership.payment.PaymentView
import app.membership.payment.PurchasePresenter
import app.payment.PaymentDetailsFragment
import app.payment.PaymentDetailsHost
import app.resources3.StringResources
import app.ui.ErrorMessages
import checkout.CheckoutPayment
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse
import com.renrinex.base.data.network.responses.basket.PaymentMethod
import com.renrinex.base.models.Gateway
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.PaymentType

/**
 * A payment sheet that takes its payment through a CheckoutPayment model: the payment methods
 * list (PaymentDetailsFragment) as a child, the payment gateways through PurchasePresenter, a
 * submit and an alternate (Google Pay) button. The shared steps are written here once, as
 * CheckoutView's helper does them; the sheet supplies its views and messages.
 * BuyAppointmentExtensionSheet implements it and calls these defaults.
 */
interface CheckoutPaymentView : PaymentView, PaymentDetailsHost, PricingListener {

    val paymentManager: PurchasePresenter

    val paymentFragment: PaymentDetailsFragment

    val hostActivity: FragmentActivity

    val parent: ViewCallback?

    val submitButton: View?

    val alternateButton: View?

    val viewModel: CheckoutPayment

    val trackingClient: AnalyticsTracker

    fun showPaymentGateway(paymentGateway: String)

    fun showErrorMessage(errorMessage: String?)

    fun showErrorWithAction(errorMessage: String?, action: (View) -> Unit)

    fun showMessage(label: String)

    fun dismissLoadingDialog()

    override fun dismiss()

    /**
     * Loads the gateways and wires the buttons; called once the sheet's view exists.
     */
    fun setup() {
        paymentManager.loadGateways()
        submitButton?.isEnabled = false
        alternateButton?.setOnClickListener {
            trackingClient.trackEvent(StringResources.event_alternate_payment_clicked)
            onPaymentRequested()
        }
    }

    /**
     * Google Pay chosen: the sheet pays with it when the model has the transaction.
     */
    fun onPaymentRequested() {
        viewModel.getTransactionInfo()?.let {
            paymentManager.payWithGooglePay(hostActivity, it)
            trackingClient.trackEvent(StringResources.event_google_pay_confirmed)
        }
    }

    fun onPaymentError(paymentData: PaymentData?, errorResponse: ThreeDSecureErrorResponse?) {
        dismissLoadingDialog()
        showMessage(StringResources.payment_status_message)
    }

    /**
     * Loading is hidden even when there is no parent to refresh.
     */
    fun onPaymentFinished() {
        dismissLoadingDialog()
        parent?.refreshContent()
    }

    fun showPrice(localizedPrice: String?, expectedPrice: Double?, expectedCharge: Double?) {
        viewModel.updateExpectedPrices(expectedPrice, expectedCharge)
    }

    /**
     * The pricing child (PricingFragment) hands the localized price and the expected price and
     * charge.
     */
    override fun onPricingUpdated(localizedPrice: String?, expectedPrice: Double?, expectedCharge: Double?) =
        showPrice(localizedPrice, expectedPrice, expectedCharge)

    fun observeViewState(viewState: CheckoutPayment.ViewState) {
        when (viewState.loadState) {
            CheckoutPayment.LoadState.IdleState -> {}
            // Set once the payment's answer came back paid: the parent refreshes, the sheet closes.
            CheckoutPayment.LoadState.ReadyState -> onPaymentFinished()
            CheckoutPayment.LoadState.LoadingState -> showMessage(StringResources.payment_status_message)
            CheckoutPayment.LoadState.ErrorState -> {
                dismissLoadingDialog()
                showErrorMessage(ErrorMessages.getMessage(hostActivity, viewState.errorCode))
            }
        }
        submitButton?.isEnabled = viewModel.isPaymentReady()
        // Submit and alternate buttons are shown in turn, by whether Google Pay is chosen.
        submitButton?.visibility = if (viewModel.isGooglePayEnabled) View.GONE else View.VISIBLE
        alternateButton?.visibility = if (!viewModel.isGooglePayEnabled) View.GONE else View.VISIBLE
    }

    fun observeActionState(actionState: CheckoutPayment.CanPayState) {
        when (actionState) {
            is CheckoutPayment.CanPayState.CanPayUnavailable -> {}
            is CheckoutPayment.CanPayState.CanPayWithGooglePay ->
                paymentFragment.setGooglePayEnabled(actionState.canPayWithGooglePay)
            is CheckoutPayment.CanPayState.ThreeDSRequired ->
                paymentManager.handlePurchaseResponse(hostActivity, actionState.threeDSResponse, viewModel.expectedCharge)
        }
    }

    override fun showErrorDialog(message: String?, defaultMessageResource: String?) {
        dismissLoadingDialog()
        showErrorMessage(message ?: ErrorMessages.getMessage(hostActivity, defaultMessageResource))
    }

    override fun onGatewayError(error: String?) {
        dismissLoadingDialog()
        showErrorWithAction(error) { paymentManager.loadGateways() }
    }

    override fun onPaymentCancelled() {
        paymentFragment.loadPaymentMethods()
    }

    override fun onPaymentDataError(error: String?) {
        showErrorMessage(error)
        paymentFragment.uncheckGooglePay()
    }

    override fun showMessage(resId: Int) {
        showMessage(hostActivity.getString(resId))
    }

    override fun onGatewaysLoaded() {
        paymentManager.checkGooglePayReady(hostActivity)
    }

    override fun onPaymentSucceeded(method: com.renrinex.base.models.PaymentMethod?) {
        onPaymentFinished()
    }

    override fun onThreeDSecureRequired(data: PaymentData?, error: ThreeDSecureErrorResponse?) {
        onPaymentError(data, error)
    }

    override fun onPaymentProcessing() {
        showMessage(StringResources.payment_status_message)
    }

    override fun enableGooglePay() {
        paymentFragment.setGooglePayEnabled(true)
    }

    override fun onPaymentFailed(message: String?) {
        dismissLoadingDialog()
        showErrorMessage(message)
        viewModel.onPaymentFailed()
    }

    override fun showError(errorCode: String?) {
        dismissLoadingDialog()
        showErrorMessage(ErrorMessages.getMessage(hostActivity, errorCode))
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun close() {
        dismiss()
    }

    override fun setCurrencyId(currencyId: String) {
        viewModel.updateCurrencyId(currencyId)
    }

    /**
     * The gateway text follows the chosen method: Braintree's own, or the general one.
     */
    override fun selectPaymentMethod(method: PaymentMethod?, isGooglePay: Boolean) {
        viewModel.selectPaymentMethod(method, isGooglePay)
        if (method != null && !isGooglePay) {
            when (paymentManager.getGateway(PaymentType.valueFromKey(method.paymentInstrumentType))?.name) {
                Gateway.BRAINTREE.getName() -> showPaymentGateway(hostActivity.getString(StringResources.braintree_payment_method_alert))
                else -> showPaymentGateway(hostActivity.getString(StringResources.payment_method_alert))
            }
        }
    }

    override fun onAddPaymentMethodRequested() {
        dismissLoadingDialog()
    }
}
