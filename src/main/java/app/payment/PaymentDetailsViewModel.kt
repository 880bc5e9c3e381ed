/*
 * Loads payment methods for a path through PaymentMethodsInteractor and publishes the result as
 * two streams: a view state with the load state, methods and error code, and an action stream for
 * the host. loadPaymentMethods marks the state Loading and then subscribes, with the subscription
 * launched in viewModelScope. On success the methods are stored as Loaded and the currency id is
 * sent as an action. On failure the exception is logged, Close is sent, and the state becomes
 * Error with an empty list and the exception's error code.
 */
package app.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.AppLogger
import app.startup.errorCode
import app.base.BaseViewModel
import com.renrinex.base.data.network.responses.basket.PaymentMethod
import com.renrinex.base.data.network.responses.basket.PaymentMethodsResponse
import com.mivobex.data.network.interactors.PaymentMethodsInteractor
import app.rx.launchIn
import app.fragment.ext.subscribeMaybe

class PaymentDetailsViewModel(
    private val billingInteractor: PaymentMethodsInteractor,
) : BaseViewModel() {

    /**
     * It starts as ViewState(), which means Idle with no methods and no error code.
     */
    private val mutableViewState = SingleLiveEvent(
        value = ViewState()
    )

    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableActionState = SingleLiveEvent<ActionState>(
        value = ActionState.NoAction
    )

    val actionState: LiveData<ActionState> = mutableActionState

    /**
     * Loading is set before the request starts, so the observer shows progress at once. Each call
     * starts a separate subscription.
     */
    fun loadPaymentMethods(paymentMethodsPath: String) = mutableViewState.updateValue {
        copy(loadState = LoadState.Loading)
    }.also {
        billingInteractor.getPaymentMethods(paymentMethodsPath)
            .subscribeMaybe(
                onSuccess = ::handleFetchPaymentMethodsSuccess,
                onError = ::handleFetchPaymentResponseFailure
            )
            .launchIn(viewModelScope)
    }

    private fun handleFetchPaymentMethodsSuccess(response: PaymentMethodsResponse) {
        mutableViewState.updateValue {
            copy(
                loadState = LoadState.Loaded,
                paymentMethods = response.paymentMethods
            )
        }

        // No payment methods available: close before the currency is set
        if (response.paymentMethods.isEmpty()) {
            mutableActionState.updateValue { ActionState.Close }
        }

        mutableActionState.updateValue { ActionState.SetCurrencyId(response.context.currencyId) }
    }

    /**
     * Close is sent before the Error state is set, so the host is asked to close before the
     * fragment shows the empty list and the error snackbar.
     */
    private fun handleFetchPaymentResponseFailure(exception: Throwable) {
        AppLogger.logException(getClassName(), "error fetching payment methods", exception)
        mutableActionState.updateValue { ActionState.Close }
        mutableViewState.updateValue {
            copy(
                loadState = LoadState.Error,
                paymentMethods = emptyList(),
                errorCode = exception.errorCode()
            )
        }
    }

    sealed interface ActionState {
        object Close : ActionState
        object Dismiss : ActionState
        data class SetCurrencyId(val currencyId: String) : ActionState
        object NoAction : ActionState
    }

    sealed interface LoadState {
        object Error : LoadState
        object Loaded : LoadState
        object Loading : LoadState
        object Idle : LoadState
    }

    /**
     * The errorCode is only set on failure; success copies keep whatever value was there before.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val paymentMethods: List<PaymentMethod> = emptyList(),
        val errorCode: String? = null,
    )
}
