/*
 * Defines the contract for a checkout payment screen, plus a helper object that runs the screen's
 * logic on any object implementing it. Each helper function takes the view as its first argument.
 * It reaches the view model, purchase presenter, navigator, tracker and buttons only through the
 * view's getters, so an implementer gets the behaviour just by supplying those accessors. Most
 * error paths close the loading dialog first and only then show a message.
 */
package app.payment.sheet

import android.app.Activity
import android.view.View
import app.address.PricingListener
import checkout.CheckoutPayment
import app.membership.payment.PaymentView
import app.membership.payment.PurchasePresenter
import app.payment.PaymentDetailsFragment
import app.payment.PaymentDetailsHost
import app.resources3.StringResources
import app.ui.ErrorMessages
import analytics.AnalyticsTracker
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse
import com.renrinex.base.models.Gateway
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.PaymentMethod
import com.renrinex.base.models.PaymentType

interface CheckoutView : PaymentView, PaymentDetailsHost, PricingListener {
    
    fun getViewModel(): CheckoutPayment
    
    fun getPaymentManager(): PurchasePresenter

    fun getActivity(): Activity

    /**
     * Nullable, so every helper that touches the submit button uses a safe call and does nothing
     * when the button is absent.
     */
    fun getSubmitButton(): View?

    fun getAlternateButton(): View?

    fun getNavigator(): PaymentDetailsFragment?

    fun getTracker(): AnalyticsTracker
    
    fun dismissLoadingDialog()

    override fun showMessage(resId: Int)
    
    fun showAlert(message: String)
    
    fun setPayPalAvailable(available: Boolean)
    
    fun refresh()
    
    fun showDialog(message: String?, action: (View) -> Unit)
    
    /**
     * May be null; goBackToParent then only closes the loading dialog and skips the parent
     * refresh.
     */
    fun getParent(): ViewCallback?
    
    override fun dismiss()
    
    fun showToast(message: String)
    
    fun showErrorMessage(message: String?)
    
    fun navigateToNextStep()

    override fun hideLoading()
    
    fun onViewStateRendered()

    fun notifyDefault()
    
    /**
     * Holds no fields, so one object serves every view passed in, and all state lives in the view
     * and its view model.
     */
    object CheckoutViewHelper {
        
        // Reached only through the listener set by bindAlternateClick; the event is tracked before
        // the view is dismissed.
        private fun onAlternateClick(view: CheckoutView, v: View) {
            view.getTracker().trackEvent(StringResources.event_alternate_payment_clicked)
            view.dismiss()
        }

        fun showMessageResource(view: CheckoutView, resId: Int) {
            view.showToast(view.getActivity().getString(resId))
        }

        // Each load state maps to one view reaction, and IdleState changes nothing;
        // onViewStateRendered runs after every branch, including the idle one.
        fun renderViewState(view: CheckoutView, viewState: CheckoutPayment.ViewState) {
            when (viewState.loadState) {
                CheckoutPayment.LoadState.IdleState -> {}
                CheckoutPayment.LoadState.ReadyState -> view.hideLoading()
                CheckoutPayment.LoadState.LoadingState -> view.showMessage(StringResources.payment_status_message)
                CheckoutPayment.LoadState.ErrorState -> {
                    view.dismissLoadingDialog()
                    // The raw errorCode from the view state is turned into display text by
                    // ErrorMessages before it is shown.
                    view.showErrorMessage(ErrorMessages.getMessage(view.getActivity(), viewState.errorCode))
                }
            }
            view.onViewStateRendered()
        }

        fun onPaymentMethodSelected(view: CheckoutView, method: PaymentMethod?) {
            view.dismissLoadingDialog()
            view.refresh()
        }

        // A non-null message is shown unchanged, and defaultMessage is resolved through
        // ErrorMessages only when message is null.
        fun showErrorOrDefault(view: CheckoutView, message: String?, defaultMessage: String?) {
            view.dismissLoadingDialog()
            view.showErrorMessage(message ?: ErrorMessages.getMessage(view.getActivity(), defaultMessage))
        }

        fun showRetryDialog(view: CheckoutView, message: String?) {
            view.dismissLoadingDialog()
            // The clicked View is ignored, and confirming the dialog asks the presenter to load
            // the gateways again.
            view.showDialog(message) {
                view.getPaymentManager().loadGateways()
            }
        }

        fun showErrorAndNotify(view: CheckoutView, message: String?) {
            view.showErrorMessage(message)
            view.getNavigator()?.uncheckGooglePay()
        }

        fun handleDefault(view: CheckoutView) {
            view.notifyDefault()
        }

        fun notifyCancelled(view: CheckoutView) {
            view.getNavigator()?.loadPaymentMethods()
        }

        // Starts the Google Pay readiness check with the activity, then sets PayPal availability
        // from whether the presenter supports PaymentType.PAYPAL.
        fun loadPayPalAvailability(view: CheckoutView) {
            view.getPaymentManager().checkGooglePayReady(view.getActivity())
            view.setPayPalAvailable(view.getPaymentManager().isSupported(PaymentType.PAYPAL))
        }

        // Submit and alternate buttons have opposite visibility: when isGooglePayEnabled is true,
        // submit is GONE and alternate VISIBLE, and when false the reverse. Submit's enabled flag
        // follows isPaymentReady whatever its visibility.
        fun updateButtonStates(view: CheckoutView) {
            view.getSubmitButton()?.isEnabled = view.getViewModel().isPaymentReady()
            view.getSubmitButton()?.visibility =
                if (view.getViewModel().isGooglePayEnabled) View.GONE else View.VISIBLE
            view.getAlternateButton()?.visibility =
                if (!view.getViewModel().isGooglePayEnabled) View.GONE else View.VISIBLE
        }

        fun onPaymentMethodUpdated(view: CheckoutView, method: com.renrinex.base.data.network.responses.basket.PaymentMethod?, isOptional: Boolean) {
            // The view model is updated on every call, including a null method, before any alert
            // is considered.
            view.getViewModel().selectPaymentMethod(method, isOptional)
            
            // Alerts only for a non-null, non-optional method. The gateway is found from the
            // method's instrument type; BRAINTREE gets its own text, and any other gateway, or
            // none found, gets the generic one.
            if (method != null && !isOptional) {
                when (view.getPaymentManager().getGateway(PaymentType.valueFromKey(method.paymentInstrumentType))?.name) {
                    Gateway.BRAINTREE.getName() -> view.showAlert(view.getActivity().getString(StringResources.braintree_payment_method_alert))
                    else -> view.showAlert(view.getActivity().getString(StringResources.payment_method_alert))
                }
            }
        }

        // CanPayUnavailable is ignored; the Google Pay flag goes to the navigator if one exists,
        // and a 3DS requirement passes the response and the view model's expected charge to the
        // presenter.
        fun handleActionState(view: CheckoutView, actionState: CheckoutPayment.CanPayState) {
            when (actionState) {
                is CheckoutPayment.CanPayState.CanPayUnavailable -> {}
                is CheckoutPayment.CanPayState.CanPayWithGooglePay -> {
                    view.getNavigator()?.setGooglePayEnabled(actionState.canPayWithGooglePay)
                }
                is CheckoutPayment.CanPayState.ThreeDSRequired -> {
                    view.getPaymentManager().handlePurchaseResponse(view.getActivity(), actionState.threeDSResponse, view.getViewModel().expectedCharge)
                }
            }
        }

        fun disableSubmitButton(view: CheckoutView) {
            view.getSubmitButton()?.isEnabled = false
        }

        fun onPaymentError(
            view: CheckoutView,
            nonce: PaymentData?,
            result: ThreeDSecureErrorResponse?
        ) {
            view.dismissLoadingDialog()
            view.showMessage(StringResources.payment_status_message)
        }

        // After the error is shown, the view model's Google Pay click handler is invoked.
        fun showErrorAndClear(view: CheckoutView, message: String?) {
            view.dismissLoadingDialog()
            view.showErrorMessage(message)
            view.getViewModel().onGooglePayClicked()
        }

        fun confirmGooglePay(view: CheckoutView) {
            // With no transaction info, nothing is paid and nothing is tracked; the confirmation
            // event is logged only after the payment call.
            view.getViewModel().getTransactionInfo()?.let {
                view.getPaymentManager().payWithGooglePay(view.getActivity(), it)
                view.getTracker().trackEvent(StringResources.event_google_pay_confirmed)
            }
        }

        fun notifyFailure(view: CheckoutView) {
            view.getNavigator()?.uncheckGooglePay()
        }

        fun enableSubmitButton(view: CheckoutView) {
            view.getSubmitButton()?.isEnabled = true
        }

        fun updateCoordinates(
            view: CheckoutView,
            regionId: String?,
            cost: Double?,
            distance: Double?
        ) {
            // Cost and distance are passed on as given, and either may be null.
            view.getViewModel().updateExpectedPrices(cost, distance)
        }

        fun goBackToParent(view: CheckoutView) {
            view.dismissLoadingDialog()
            view.getParent()?.refreshContent()
        }

        fun onRefreshRequested(view: CheckoutView) {
            // A refresh request is handled by asking the view model to confirm the payment.
            view.getViewModel().confirmPayment()
        }

        fun onReadyChanged(view: CheckoutView, ready: Boolean) {
            // Intentionally a no-op.
        }

        // Unlike showErrorOrDefault, the message is always passed through ErrorMessages, even when
        // it is non-null.
        fun showErrorText(view: CheckoutView, message: String?) {
            view.dismissLoadingDialog()
            view.showErrorMessage(ErrorMessages.getMessage(view.getActivity(), message))
        }

        fun onPayClicked(view: CheckoutView) {
            // Gateway loading is started before the view moves to the next step.
            view.getPaymentManager().loadGateways()
            view.navigateToNextStep()
        }

        fun onCurrencyChanged(view: CheckoutView, currencyId: String) {
            view.getViewModel().updateCurrencyId(currencyId)
        }

        // Must be called for alternate clicks to be tracked and dismiss the view; if there is no
        // alternate button, nothing is bound.
        fun bindAlternateClick(view: CheckoutView) {
            view.getAlternateButton()?.setOnClickListener { onAlternateClick(view, it) }
        }
    }
}
