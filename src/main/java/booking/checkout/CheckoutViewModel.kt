/*
 * Runs the checkout of an active basket and exposes its progress as a ViewState plus one-off
 * CheckoutEvents. Submitting goes through submitRequest; a CheckOutActiveBasketResponse leads to
 * tracking, storing the basket id, updating the basket address, then fetching appointments and
 * emitting GoToOrderScreen. Any other submit result emits ThreeDSRequired, and the screen then
 * calls complete3DsCheckout, which joins the same success path. Prices, payment choice, currency
 * and address must be set on the state before submitting, because every request reads them from
 * there.
 */
package booking.checkout

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.log.logException
import app.base.BaseViewModel
import com.google.android.gms.wallet.TransactionInfo
import com.renrinex.base.data.network.requests.Complete3DsCheckoutRequest
import com.renrinex.base.data.network.requests.SubmitActiveBasketRequest
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse
import com.renrinex.base.data.network.responses.basket.AppointmentListResponse
import com.renrinex.base.data.network.responses.basket.CancellationPolicyResponse
import com.renrinex.base.data.network.responses.basket.CheckOutActiveBasketResponse
import com.renrinex.base.data.network.responses.basket.PaymentMethod
import com.renrinex.base.data.network.responses.basket.UpdateBasketResponse
import com.renrinex.base.models.PaymentData
import com.mivobex.data.network.interactors.BasketApiRepository
import retrofit2.Response

/**
 * Holds no data of its own beyond the two LiveData streams; every request reads its inputs from
 * the current ViewState.
 */
class CheckoutViewModel(
    private val trackingClient: AnalyticsTracker,
    private val basketInteractor: BasketApiRepository
) : BaseViewModel() {
    /**
     * Starts as ViewState.createInitial(), so state.value begins non-null, though the getters
     * below still fall back when it is null.
     */
    private val mutableState = SingleLiveEvent(ViewState.createInitial())
    val state: LiveData<ViewState> = mutableState

    /**
     * Starts at NoEvent; each action replaces the whole value instead of copying it.
     */
    private val mutableEvents: MutableLiveData<CheckoutEvent> = SingleLiveEvent<CheckoutEvent>(CheckoutEvent.NoEvent)
    val events: LiveData<CheckoutEvent> = mutableEvents

    sealed class CheckoutEvent {
        object NoEvent : CheckoutEvent()
        data class ShowOptionToBuyWithGooglePay(val showOption: Boolean) : CheckoutEvent()
        data class ThreeDSRequired(
            val threeDsResponse: Response<Any>?,
            val expectedPrice: Double,
            val expectedCharge: Double
        ) : CheckoutEvent()
        data class GoToOrderScreen(val bookingId: Long) : CheckoutEvent()
    }

    /**
     * Initial comes from createInitial; Loading from a submit or 3-D Secure call; Processing, then
     * Confirmed or Failed, around the cancellation policy; BasketLoaded, then Loaded and Ready or
     * Idle, along the post-checkout address and appointment steps; Submitting marks a submit error
     * or setErrorCode.
     */
    sealed class LoadState {
        object Initial : LoadState()
        object Idle : LoadState()
        object Loading : LoadState()
        object Submitting : LoadState()
        object Processing : LoadState()
        object BasketLoaded : LoadState()
        object Confirmed : LoadState()
        object Failed : LoadState()
        object Loaded : LoadState()
        object Ready : LoadState()
    }

    /**
     * expectedPrice and expectedCharge are divided by 100 wherever they go to Google Pay or
     * analytics, so they are stored as the raw request values.
     */
    data class ViewState(
        val loadState: LoadState,
        val isGooglePayAvailable: Boolean,
        val selectedPaymentMethod: PaymentMethod?,
        val buyWithGooglePaySelected: Boolean,
        val cancellationPolicy: CancellationPolicyResponse?,
        val basketId: String?,
        val expectedPrice: Double?,
        val expectedCharge: Double?,
        val activeAddress: String?,
        val currencyId: String?,
        val errorCode: String?
    ) {
        companion object {
            fun createInitial() = ViewState(LoadState.Initial, false, null, false, null, null, null, null, null, null, null)
        }
    }

    fun setCurrencyId(currencyId: String) = updateValue(mutableState) {
        copy(currencyId = currencyId)
    }

    /**
     * Returns null until setCurrencyId has run. With expectedCharge 2500.0 the total price string
     * is "25.0"; with no charge set it falls back to 0.0 and gives "0.0".
     */
    fun buildTransactionInfo(): TransactionInfo? {
        val id = getCurrencyId() ?: return null

        return TransactionInfo
            .newBuilder()
            .setCurrencyCode(id)
            .setTotalPriceStatus(3)
            .setTotalPrice("${getExpectedCharge() / 100}")
            .build()
    }

    /**
     * Checks only the payment method and expectedPrice; expectedCharge may still be null.
     */
    fun isReadyToPay(): Boolean = mutableState.value?.selectedPaymentMethod != null && mutableState.value?.expectedPrice != null

    /**
     * Card path: sends the selected method's id, or null if none is selected, and no charge token.
     */
    fun submitCheckout() {
        val params = SubmitActiveBasketRequest(
            expectedPrice = getExpectedPrice(),
            expectedCharge = getExpectedCharge(),
            paymentMethodId = getSelectedPaymentMethod()?.id
        )

        submitRequest(params)
    }

    /**
     * The event is computed after the state update, from canBuyWithGooglePay, which reads the flag
     * just set, so it is true only if a positive charge is already known.
     */
    fun onCheckoutStarted() = updateValue(mutableState) {
        copy(isGooglePayAvailable = true)
    }.also { updateValue(mutableEvents) {
        CheckoutEvent.ShowOptionToBuyWithGooglePay(canBuyWithGooglePay())
    }}

    /**
     * Takes the ids and nonce from the 3-D Secure result, each null if the response is null, and
     * re-sends the stored prices. Success and failure go to the same handlers as a normal submit.
     */
    fun complete3DsCheckout(response: ThreeDSecureErrorResponse?) {
        updateValue(mutableState) { copy(loadState = LoadState.Loading) }

        addDisposable(
            basketInteractor.complete3DsCheckout(
                Complete3DsCheckoutRequest(
                    expectedPrice = getExpectedPrice(),
                    expectedCharge = getExpectedCharge(),
                    chargeId = response?.chargeId,
                    intentId = response?.intentId,
                    paymentMethodNonce = response?.nonce
                )
            ).subscribeMaybe(::handleCheckoutActiveBasketSuccess, ::handleCheckoutActiveBasketError)
        )
    }

    /**
     * Emits the Google Pay option again because canBuyWithGooglePay depends on the charge just
     * stored.
     */
    fun updateExpectedPrices(expectedPrice: Double?, expectedCharge: Double?) {
        updateValue(mutableState) {
            copy(
                expectedPrice = expectedPrice,
                expectedCharge = expectedCharge
            )
        }

        updateValue(mutableEvents) {
            CheckoutEvent.ShowOptionToBuyWithGooglePay(canBuyWithGooglePay())
        }
    }

    /**
     * Google Pay path: sends the payment data's charge token and no paymentMethodId.
     */
    fun submitWithPaymentData(data: PaymentData?) {
        val params = SubmitActiveBasketRequest(
            expectedPrice = getExpectedPrice(),
            expectedCharge = getExpectedCharge(),
            chargeTokenData = data?.chargeTokenData
        )

        submitRequest(params)
    }

    /**
     * A null method is allowed, and it makes isReadyToPay false.
     */
    fun selectPaymentMethod(method: PaymentMethod?, withGooglePay: Boolean) = updateValue(mutableState) {
        copy(
            selectedPaymentMethod = method,
            buyWithGooglePaySelected = withGooglePay
        )
    }

    /**
     * Failure goes to onBasketFetchError, which sets Failed.
     */
    fun loadCancellationPolicy() {
        updateValue(mutableState) { copy(loadState = LoadState.Processing) }

        addDisposable(
            basketInteractor.getCancellationPolicy()
                .subscribeMaybe(::onCancellationPolicyLoaded, ::onBasketFetchError)
        )
    }

    fun isBuyWithGooglePaySelected() = mutableState.value?.buyWithGooglePaySelected ?: false

    /**
     * Reuses Submitting, the same state a failed submit sets, so the screen handles both alike.
     */
    fun setErrorCode(errorCode: String?) = updateValue(mutableState) {
        copy(loadState = LoadState.Submitting, errorCode = errorCode)
    }

    fun setActiveAddress(activeAddress: String?) = updateValue(mutableState) {
        copy(activeAddress = activeAddress)
    }

    /**
     * The defaults read the state when the call is made, so the checkout success path passes only
     * the new basket id and picks up the address stored earlier by setActiveAddress.
     */
    fun updateBasketAddress(
        activeBasketId: String? = mutableState.value?.basketId,
        activeAddress: String? = mutableState.value?.activeAddress
    ) {
        // Missing id or address ends the flow quietly: no request is made, any error code is
        // cleared and no navigation event is sent.
        if (activeBasketId.isNullOrEmpty() || activeAddress.isNullOrEmpty()) {
            updateValue(mutableState) { copy(loadState = LoadState.Idle, errorCode = null) }
            return
        }

        updateValue(mutableState) { copy(loadState = LoadState.Loaded) }

        // flatMap makes the appointment fetch run only after updateAddress succeeds; a failure in
        // either step reaches onAppointmentsError.
        addDisposable(
            basketInteractor.updateAddress(activeAddress)
                .flatMap { at -> fetchBasketAfterUpdate(activeBasketId, at) }
                .subscribeMaybe(::onAppointmentsLoaded, ::onAppointmentsError)
        )
    }

    private fun fetchBasketAfterUpdate(basketId: String, response: UpdateBasketResponse) =
        basketInteractor.getAppointments(basketId)

    /**
     * Navigates with the numeric id of the first appointment, so the list must hold at least one;
     * first() throws on an empty list.
     */
    private fun onAppointmentsLoaded(response: AppointmentListResponse) {
        updateValue(mutableState) { copy(loadState = LoadState.Ready) }
        updateValue(mutableEvents) {
            CheckoutEvent.GoToOrderScreen(response.appointments.first().numericId)
        }
    }

    /**
     * Returns to Idle with the error code so the screen can show it and stay on checkout.
     */
    private fun onAppointmentsError(error: Throwable) {
        logException(logTag, "error fetching basket appointments", error)

        updateValue(mutableState) {
            copy(loadState = LoadState.Idle, errorCode = error.errorCodeOf())
        }
    }

    private fun onCancellationPolicyLoaded(response: CancellationPolicyResponse) {
        updateValue(mutableState) {
            copy(loadState = LoadState.Confirmed, cancellationPolicy = response)
        }
    }

    private fun onBasketFetchError(error: Throwable) {
        logException(logTag, "error fetching basket appointments", error)

        updateValue(mutableState) {
            copy(loadState = LoadState.Failed, errorCode = error.errorCodeOf())
        }
    }

    /**
     * Used for both submit and 3-D Secure failures.
     */
    private fun handleCheckoutActiveBasketError(error: Throwable) {
        logException(logTag, "error submitting active basket", error)

        updateValue(mutableState) {
            copy(loadState = LoadState.Submitting, errorCode = error.errorCodeOf())
        }
    }

    /**
     * A CheckOutActiveBasketResponse means the checkout is done. Anything else is cast to
     * Response<Any> and handed to the screen with the current prices.
     */
    private fun onSubmitResult(result: Any) {
        if (result is CheckOutActiveBasketResponse) {
            handleCheckoutActiveBasketSuccess(result)
            return
        }

        // Any other result is the raw response of a checkout that still needs 3-D Secure
        updateValue(mutableEvents) {
            CheckoutEvent.ThreeDSRequired(result as Response<Any>, getExpectedPrice(), getExpectedCharge())
        }
    }

    /**
     * The tracked price is divided by 100, e.g. 2500.0 is reported as 25.0. The basket id is
     * stored before updateBasketAddress runs, which then reads the address from state.
     */
    private fun handleCheckoutActiveBasketSuccess(response: CheckOutActiveBasketResponse) {
        trackingClient.trackBookingCreated(response.basketId, getExpectedPrice() / 100, getCurrencyId())

        updateValue(mutableState) {
            copy(loadState = LoadState.BasketLoaded, basketId = response.basketId)
        }

        updateBasketAddress(response.basketId)
    }

    /**
     * Sets Loading before subscribing so the screen shows progress while the request runs.
     */
    private fun submitRequest(params: SubmitActiveBasketRequest) {
        updateValue(mutableState) { copy(loadState = LoadState.Loading) }

        addDisposable(
            basketInteractor.submitActiveBasket(params)
                .subscribeMaybe(::onSubmitResult, ::handleCheckoutActiveBasketError)
        )
    }

    private fun getCurrencyId() = mutableState.value?.currencyId
    /**
     * A missing price or charge becomes 0.0, so requests and tracking never see null.
     */
    private fun getExpectedPrice() = mutableState.value?.expectedPrice ?: 0.0
    private fun getExpectedCharge() = mutableState.value?.expectedCharge ?: 0.0
    private fun getSelectedPaymentMethod() = mutableState.value?.selectedPaymentMethod

    /**
     * Needs both onCheckoutStarted, which sets the flag, and a charge above zero; a null charge
     * counts as 0.0 and gives false.
     */
    private fun canBuyWithGooglePay(): Boolean {
        return mutableState.value?.isGooglePayAvailable == true && getExpectedCharge() > 0
    }
}
