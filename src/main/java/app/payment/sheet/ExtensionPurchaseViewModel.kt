/*
 * Holds the order and the chosen option for buying an appointment extension, and sends the payment
 * through OrderInteractor. Most CheckoutPayment members are delegated to imported checkout
 * extension functions. Callers must call setOrder and setSelectedOption before submitPayment or
 * confirmPayment. A submit marks the state as loading, calls payOrder, and routes success to
 * handleResponse and failure to logging, tracking and setError.
 */
package app.payment.sheet

import android.util.Pair
import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.AppLogger
import app.resources3.StringResources
import app.rx.addTo
import app.rx.subscribeBy
import app.startup.ResponseParser
import checkout.CheckoutPayment
import checkout.getTransactionInfo as transactionInfo
import checkout.handleResponse
import checkout.isPaymentReady as paymentReady
import checkout.selectPaymentMethod as selectMethod
import checkout.selectedPaymentMethod
import checkout.setCurrencyId
import checkout.setError
import checkout.updateExpectedAmounts
import checkout.expectedCharge as charge
import com.renrinex.base.data.network.responses.basket.PaymentMethod
import com.renrinex.base.models.Order
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.category.SpecialityOption
import com.mivobex.data.network.interactors.OrderInteractor

class ExtensionPurchaseViewModel(private val appointmentInteractor: OrderInteractor, private val trackingClient: AnalyticsTracker) : ViewModel(), CheckoutPayment {
    private var order: Order? = null
    private var selectedOption: SpecialityOption? = null
    /**
     * Starts from a default ViewState, and viewStateFlow is the same object under a second name.
     */
    override val viewState = SingleLiveEvent(CheckoutPayment.ViewState())
    val viewStateFlow = viewState
    /**
     * Starts as CanPayUnavailable, and paymentStateFlow exposes this same object.
     */
    override val canPayState = SingleLiveEvent<CheckoutPayment.CanPayState>(CheckoutPayment.CanPayState.CanPayUnavailable)
    val paymentStateFlow = canPayState

    fun handlePaymentFailure(throwable: Throwable) {
        AppLogger.logException(
            this.getClassName(),
            "error buying extension",
            throwable
        )
        trackingClient.trackEvent(
            StringResources.event_extension_purchase_failed,
            Pair("errorCode", ResponseParser.parseErrorCode(throwable))
        )
        // Runs after logging and tracking so the failure is recorded before the state changes.
        setError(throwable)
    }

    fun setSelectedOption(option: SpecialityOption?) {
        selectedOption = option
    }

    fun setOrder(order: Order?) {
        this.order = order
    }

    fun handlePaymentSuccess(capture: Any) {
        handleResponse(capture)
    }

    fun submitPayment(token: String? = null, nonce:PaymentData? = null) {
        // Each guard returns silently and leaves the load state untouched. It stops when the order
        // is unset or has no orderId, when it has no items or the first has no serviceId, or when
        // no option is selected. Only the first item's serviceId is used.
        val appointmentId = order?.orderId ?: return
        val serviceId = order?.items?.firstOrNull()?.serviceId ?: return
        val speciality = selectedOption?.id ?: return

        // Loading is shown only once all three guards have passed.
        viewState.updateValue {
            copy(loadState = CheckoutPayment.LoadState.LoadingState)
        }


        // The token parameter is sent as chargeId and nonce as token, and the payment method id
        // may be null.
        appointmentInteractor
            .payOrder(orderId = appointmentId,
                optionId = speciality,
                serviceId = serviceId,
                paymentMethodId = selectedPaymentMethod?.id,
                chargeId = token,
                token = nonce)
            .subscribeBy(this::handlePaymentSuccess, this::handlePaymentFailure)
            .addTo(viewModelScope)
    }

    override fun updateCurrencyId(currencyId:String) = setCurrencyId(currencyId)

    /**
     * A Google Pay click selects no specific method but passes true for the method-is-set flag.
     */
    override fun onGooglePayClicked() = selectMethod(null, true)

    override fun getTransactionInfo() = transactionInfo()

    override fun isPaymentReady() = paymentReady()

    /**
     * False when the state has no value yet.
     */
    override val isGooglePayEnabled get() = viewState.value?.isGooglePayAvailable == true

    /**
     * Submits with neither token nor nonce.
     */
    override fun confirmPayment() = submitPayment()

    override fun onPaymentFailed() {
        // Same event as a request failure but without an error code. The load state stays as it
        // is: handleResponse calls this after a paid answer too.
        trackingClient.trackEvent(StringResources.event_extension_purchase_failed)
    }

    override fun updateExpectedPrices(
        expectedAmount: Double?,
        expectedAmountWithDiscount: Double?
    ) = updateExpectedAmounts(expectedAmount, expectedAmountWithDiscount)

    /**
     * Read again on every access.
     */
    override val expectedCharge: Double get() = charge

    override fun selectPaymentMethod(method: PaymentMethod?,paymentMethodIsSet: Boolean) = selectMethod(method, paymentMethodIsSet)
}
