/*
 * Implements payment state changes as extensions on CheckoutPayment, each replacing viewState with
 * a modified copy. When prices or Google Pay availability change, canPayState is recomputed as
 * well. Google Pay counts as usable only when the view state marks it available and the expected
 * charge is positive. A network result passed to handleResponse either raises a 3-D Secure
 * challenge or ends loading and reports a failure.
 */
package checkout

import app.livedata.updateValue
import app.startup.ResponseParser
import com.google.android.gms.wallet.TransactionInfo
import com.renrinex.base.data.network.responses.basket.PaymentMethod
import retrofit2.Response as ApiResponse

fun CheckoutPayment.setCurrencyId(currencyId: String) {
    viewState.updateValue {
        copy(currencyId = currencyId)
    }
}

fun CheckoutPayment.updateExpectedAmounts(
    expectedPrice: Double?,
    expectedCharge: Double?,
) {
    viewState.updateValue {
        copy(
            expectedCharge = expectedCharge,
            expectedPrice = expectedPrice,
        )
    }
    // Recomputed after the prices change: with Google Pay available, a charge of 0.0 gives
    // CanPayWithGooglePay(false) and a charge of 12.5 gives true.
    canPayState.updateValue {
        CheckoutPayment.CanPayState.CanPayWithGooglePay(isGooglePayUsable())
    }
}

fun CheckoutPayment.resetPaymentState() {
    // Availability is written before canPayState is recomputed, because isGooglePayUsable reads it
    // back from viewState.
    viewState.updateValue {
        copy(
            isGooglePayAvailable = true,
        )
    }
    canPayState.updateValue {
        CheckoutPayment.CanPayState.CanPayWithGooglePay(isGooglePayUsable())
    }
}

fun CheckoutPayment.selectPaymentMethod(method: PaymentMethod?, buyWithGooglePaySelected: Boolean) {
    viewState.updateValue {
        copy(
            buyWithGooglePaySelected = buyWithGooglePaySelected,
            selectedPaymentMethod = method,
        )
    }
}

fun CheckoutPayment.onDismissed() {
}

/**
 * Only a chosen PaymentMethod counts, so the Google Pay flag alone, or a missing view state, gives
 * false.
 */
fun CheckoutPayment.isPaymentReady(): Boolean = viewState.value?.selectedPaymentMethod != null

private fun CheckoutPayment.isGooglePayUsable(): Boolean =
    viewState.value?.isGooglePayAvailable == true && this.expectedCharge > 0.0

private val CheckoutPayment.currencyId: String?
    get() = viewState.value?.currencyId

val CheckoutPayment.expectedCharge: Double
    get() = viewState.value?.expectedCharge ?: 0.0

private val CheckoutPayment.expectedPrice: Double
    get() = viewState.value?.expectedPrice ?: 0.0

/**
 * Returns null until a currency id has been stored; the total is the charge divided by 100, so
 * 1999.0 becomes "19.99".
 */
fun CheckoutPayment.getTransactionInfo(): TransactionInfo? = currencyId?.let { currencyId ->
    TransactionInfo.newBuilder()
        .setCurrencyCode(currencyId)
        .setTotalPriceStatus(3)
        .setTotalPrice((expectedCharge / 100).toString())
        .build()
}

val CheckoutPayment.isBuyWithGooglePaySelected: Boolean get() = viewState.value?.buyWithGooglePaySelected == true
val CheckoutPayment.selectedPaymentMethod: PaymentMethod? get() = viewState.value?.selectedPaymentMethod

fun CheckoutPayment.setError(throwable: Throwable) = viewState.updateValue {
    copy(
        loadState = CheckoutPayment.LoadState.ErrorState,
        errorCode = ResponseParser.parseErrorCode(throwable),
    )
}

fun CheckoutPayment.resetLoadState() = viewState.updateValue {
    copy(
        loadState = CheckoutPayment.LoadState.IdleState,
    )
}

fun CheckoutPayment.handleResponse(data: Any) {
    // Anything other than a Retrofit response becomes null here; like any status other than 402,
    // it marks loading Ready and reports failure through onPaymentFailed.
    val response = (data as? ApiResponse<*>)
    // A 402 response means the payment needs 3-D Secure authentication.
    if (response?.code() == 402) {
        canPayState.updateValue {
            CheckoutPayment.CanPayState.ThreeDSRequired(
                threeDSResponse = response,
                expectedPrice = expectedPrice,
                expectedCharge = expectedCharge
            )
        }
    } else {
        viewState.updateValue {
            copy(loadState = CheckoutPayment.LoadState.ReadyState)
        }
        onPaymentFailed()
    }
}
