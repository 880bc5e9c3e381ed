/*
 * Declares the contract for a checkout screen's payment logic: callers pick a method, set prices
 * and currency, confirm or fail a payment, and build Google Pay transaction details. Results are
 * published through viewState, a snapshot of the screen, and canPayState, which says whether and
 * how payment can go ahead.
 */
package checkout

import androidx.lifecycle.MutableLiveData
import app.fragment.ext.SingleLiveEvent
import com.google.android.gms.wallet.TransactionInfo
import com.renrinex.base.data.network.responses.basket.PaymentMethod
import retrofit2.Response as ApiResponse

interface CheckoutPayment {

    val viewState: SingleLiveEvent<ViewState>
    val canPayState: MutableLiveData<CanPayState>

    val expectedCharge: Double

    fun selectPaymentMethod(method: PaymentMethod?, buyWithGooglePaySelected: Boolean)
    fun confirmPayment()

    fun onPaymentFailed()

    fun updateExpectedPrices(
        expectedPrice: Double?,
        expectedCharge: Double?,
    )

    fun updateCurrencyId(currencyId: String)

    fun onGooglePayClicked()

    /**
     * Gets a structure containing information about the transaction.
     */
    fun getTransactionInfo(): TransactionInfo?

    fun isPaymentReady(): Boolean

    val isGooglePayEnabled: Boolean

    /**
     * Either payment is unavailable, Google Pay is usable or not, or a 3-D Secure challenge is
     * needed; the challenge carries the raw response and the prices at that moment.
     */
    sealed interface CanPayState {
        object CanPayUnavailable : CanPayState
        data class CanPayWithGooglePay(val canPayWithGooglePay: Boolean) : CanPayState
        data class ThreeDSRequired(
            val threeDSResponse: ApiResponse<*>,
            val expectedPrice: Double?,
            val expectedCharge: Double?,
        ) : CanPayState
    }

    /**
     * Every field has a default, so ViewState() is a blank screen: idle, with no prices, currency
     * or selection, and Google Pay unavailable.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.IdleState,
        val expectedCharge: Double? = null,
        val isGooglePayAvailable: Boolean = false,
        val buyWithGooglePaySelected: Boolean = false,
        val selectedPaymentMethod: PaymentMethod? = null,
        val expectedPrice: Double? = null,
        val currencyId: String? = null,
        val errorCode: String? = null,
    )

    sealed interface LoadState {
        object IdleState : LoadState
        object LoadingState : LoadState
        object ReadyState : LoadState
        object ErrorState : LoadState
    }
}
