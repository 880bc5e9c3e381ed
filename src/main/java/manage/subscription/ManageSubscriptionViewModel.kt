/*
 * Drives a subscription-management screen: it loads the user's subscriptions, checks payment
 * status for the first one and completes a charge after a 3DS step. Each phase is published as a
 * ViewState, and the 3DS hand-off is published as a PaymentResult. Every network call goes through
 * the subscription interactor and is registered with addDisposable, and its callbacks rewrite the
 * state through the ViewState copy builders. The subscription id used by later calls is read back
 * from the current view state, so loadActiveSubscription must succeed first. Until then,
 * verifyPayment and submitPayment only report a generic error. Every error path clears the stored
 * subscription, so a new load is needed after any failure.
 */
package manage.subscription

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.livedata.updateValue
import app.log.AppLogger
import app.resources3.StringResources
import com.renrinex.base.models.membership.Subscription
import com.mivobex.data.network.interactors.SubscriptionInteractor
import retrofit2.Response
import app.base.BaseViewModel

class ManageSubscriptionViewModel(
    private val trackingClient: AnalyticsTracker,
    private val subscriptionsInteractor: SubscriptionInteractor
) : BaseViewModel() {

    /**
     * Starts in LoadState.Empty with no subscription and no error code, and is exposed read-only
     * through viewState.
     */
    private val _viewState =
        SingleLiveEvent(
            ViewState.initialState()
        )

    val viewState: LiveData<ViewState> = _viewState

    /**
     * Holds PaymentResult.Initial until a successful status check replaces it with
     * ThreeDSRequired.
     */
    private val _payResult =
        SingleLiveEvent<PaymentResult>(
            PaymentResult.Initial
        )

    val payResult: LiveData<PaymentResult> = _payResult

    fun verifyPayment() {
        // With no loaded subscription no request is made, and the state becomes RetryFailed with
        // the generic error code.
        getActiveSubscriptionId() ?: let {
            _viewState.updateValue { withGenericRetryError() }
            return
        }

        _viewState.updateValue { withRetryingState() }

        // The non-null assertion relies on the check above, because withRetryingState copies the
        // subscription unchanged.
        addDisposable(
            subscriptionsInteractor
                .fetchSubscriptionStatus(getActiveSubscriptionId()!!)
                .subscribeMaybe(
                    this::onRetrySuccess,
                    this::onRetryError
                )
        )
    }

    /**
     * Publishes the 3DS result before moving the screen to Cancelling, so observers of payResult
     * see the response while the old subscription is still in the state.
     */
    private fun onRetrySuccess(apiResponse: Any) {
        _payResult.updateValue { apiResponse.toPaymentResult() }
        _viewState.updateValue { withCancellingState() }
    }

    // The retry result is the raw Retrofit response that the 3DS step needs.
    private fun Any.toPaymentResult(): PaymentResult {
        trackingClient.trackEvent(StringResources.SUBSCRIPTION_PAYMENT_3DS_REQUIRED)
        // The amount falls back to 0.0 when the state has no subscription, plan or price; a loaded
        // plan priced 9.99 gives ThreeDSRequired with 9.99.
        return PaymentResult.ThreeDSRequired(this as Response<Any>, _viewState.value?.subscription?.plan?.price ?: 0.0)
    }

    /**
     * A failed status check is logged and tracked, and then shown as RetryFailed with the error's
     * message.
     */
    private fun onRetryError(error: Throwable) {
        AppLogger.logException(
            logTag(),
            "retrying payment for active subscription",
            error
        )

        trackingClient.trackEvent(StringResources.SUBSCRIPTION_PAYMENT_RETRY_FAILED)
        _viewState.updateValue { withRetryError(error) }
    }

    private fun ViewState.withRetryError(error: Throwable) =
        copy(
            errorCode = error.errorMessage(),
            loadState = LoadState.RetryFailed,
            subscription = null
        )

    private fun ViewState.withGenericRetryError() =
        copy(
            errorCode = "generic_error_message",
            loadState = LoadState.RetryFailed,
            subscription = null
        )

    private fun ViewState.withRetryingState() =
        copy(
            loadState = LoadState.Retrying
        )

    private fun ViewState.withCancellingState() =
        copy(
            loadState = LoadState.Cancelling
        )

    fun loadActiveSubscription() {
        _viewState.updateValue { withFetchingState() }

        addDisposable(
            subscriptionsInteractor
                .fetchSubscriptions()
                .subscribeMaybe(
                    this::onActiveSubscriptionLoaded,
                    this::onActiveSubscriptionError
                )
        )
    }

    private fun ViewState.withFetchingState() =
        copy(
            loadState = LoadState.Fetching
        )

    private fun onActiveSubscriptionLoaded(subscriptions: List<Subscription>) {
        _viewState.updateValue { withSubscriptionLoaded(subscriptions) }
    }

    /**
     * Only the first subscription in the list becomes the active one; an empty list yields Loaded
     * with a null subscription, which sends later payment calls down their error branches.
     */
    private fun ViewState.withSubscriptionLoaded(subscriptions: List<Subscription>) =
        copy(
            subscription = subscriptions.firstOrNull(),
            loadState = LoadState.Loaded
        )

    private fun onActiveSubscriptionError(error: Throwable) {
        AppLogger.logException(
            logTag(),
            "error fetching active subscription",
            error
        )

        _viewState.updateValue { withFetchError(error) }
    }

    private fun ViewState.withFetchError(error: Throwable) =
        copy(
            errorCode = error.errorMessage(),
            loadState = LoadState.FetchFailed,
            subscription = null
        )

    /**
     * Lets the screen show an externally supplied code, possibly null, as a FetchFailed state that
     * also drops the subscription.
     */
    fun showError(errorCode: String?) {
        _viewState.updateValue { withErrorCode(errorCode) }
    }

    private fun ViewState.withErrorCode(errorCode: String?) =
        copy(
            errorCode = errorCode,
            loadState = LoadState.FetchFailed,
            subscription = null
        )

    fun submitPayment(threeDsReference: String?) {
        // Both the loaded subscription id and the 3DS reference are required; if either is
        // missing, the state becomes PaymentFailed with the generic code and no charge is
        // attempted.
        if (getActiveSubscriptionId() == null || threeDsReference == null) {
            _viewState.updateValue { withGenericErrorMessage() }
            return
        }

        // withIdleState keeps the subscription, so the second id read below returns the same value
        // that was just checked.
        _viewState.updateValue { withIdleState() }

        addDisposable(
            subscriptionsInteractor
                .completeSubscriptionCharge(
                    getActiveSubscriptionId()!!,
                    threeDsReference
                )
                .subscribeMaybe(
                    this::onPaymentSuccess,
                    this::onPaymentRetryError
                )
        )
    }

    /**
     * The id is only as current as the last state update, and it becomes null once any error
     * builder has run.
     */
    private fun getActiveSubscriptionId() =
        _viewState.value?.subscription?.subscriptionId

    /**
     * A completed charge moves the screen to Processing and records the completion event.
     */
    private fun onPaymentSuccess(result: Any) {
        _viewState.updateValue { withProcessingState() }
        trackingClient.trackEvent(StringResources.SUBSCRIPTION_PAYMENT_COMPLETED)
    }

    /**
     * A failed charge is logged and shown as PaymentFailed with the error's message.
     */
    private fun onPaymentRetryError(error: Throwable) {
        AppLogger.logException(
            logTag(),
            "retrying payment for active subscription",
            error
        )

        _viewState.updateValue { withPaymentError(error) }
    }

    private fun ViewState.withPaymentError(error: Throwable) =
        copy(
            errorCode = error.errorMessage(),
            loadState = LoadState.PaymentFailed,
            subscription = null
        )

    private fun ViewState.withProcessingState() =
        copy(
            loadState = LoadState.Processing
        )

    private fun ViewState.withIdleState() =
        copy(
            loadState = LoadState.Idle
        )

    private fun ViewState.withGenericErrorMessage() =
        copy(
            errorCode = "generic_error_message",
            loadState = LoadState.PaymentFailed,
            subscription = null
        )

    /**
     * Builders that don't name a field keep its previous value, so an earlier errorCode stays in
     * place through later Fetching or Loaded states.
     */
    data class ViewState(
        val loadState: LoadState,
        val subscription: Subscription?,
        val errorCode: String?
    ) {
        companion object {
            fun initialState() =
                ViewState(
                    loadState = LoadState.Empty,
                    subscription = null,
                    errorCode = null
                )
        }
    }

    sealed class PaymentResult {
        object Initial : PaymentResult()

        data class ThreeDSRequired(
            val threeDsResponse: Response<Any>?,
            val amount: Double
        ) : PaymentResult()
    }

    /**
     * Empty is the start state; Fetching, Loaded and FetchFailed belong to loading; Retrying,
     * Cancelling and RetryFailed to the status check; Idle, Processing and PaymentFailed to
     * completing the charge.
     */
    sealed class LoadState {
        object Empty : LoadState()

        object Loaded : LoadState()

        object Fetching : LoadState()

        object FetchFailed : LoadState()

        object Cancelling : LoadState()

        object Retrying : LoadState()

        object RetryFailed : LoadState()

        object Idle : LoadState()

        object Processing : LoadState()

        object PaymentFailed : LoadState()
    }

    companion object {
        val pastDueStatus = "past-due"
    }
}
