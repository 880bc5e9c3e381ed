/*
 * Keeps pricing screen state in a SingleLiveEvent and refreshes it from an optional Rx request.
 * reload sets the state to Loading and subscribes through subscribeMaybe. It sends the result to
 * handleFetchPricingSuccess or onError, and each of them copies the current ViewState.
 */
package app.address

import app.fragment.ext.SingleLiveEvent
import app.livedata.updateValue
import app.rx.addTo
import app.rx.subscribeMaybe
import app.startup.ResponseParser
import com.renrinex.base.data.network.responses.basket.ActivePricing
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope

interface PricingView2 {
    val state: SingleLiveEvent<ViewState>
    val pricingRequest: Single<ActivePricing>?
    val scope: CoroutineScope

    /**
     * Localised price of the line item whose content type is "TOTAL", if any.
     */
    fun getTotalPrice(): String? {
        // Takes the first TOTAL item and gives null when there is no state, no pricing or no such
        // item.
        return state.value?.pricing?.lineItems?.find { it ->
            (it.contentType == "TOTAL")
        }?.localisedPrice
    }

    fun reload() {
        // With no request nothing happens and the state is left unchanged.
        pricingRequest?.let { request ->
            state.updateValue { copy(loadState = LoadState.Loading) }

            // These callbacks are the only path that moves the state out of Loading.
            subscribeMaybe(request, {
                handleFetchPricingSuccess(it)
            }, {
                onError(it)
            })
                .addTo(scope)
        }
    }

    fun handleFetchPricingSuccess(pricing: ActivePricing) {
        // The copy changes only loadState and pricing, so an errorCode from an earlier failure is
        // kept.
        state.updateValue {
            copy(loadState = LoadState.Loaded, pricing = pricing)
        }
    }

    fun onError(throwable: Throwable) {
        // Clearing pricing here makes getTotalPrice return null after a failure.
        state.updateValue {
            copy(
                loadState = LoadState.Failed,
                pricing = null,
                errorCode = ResponseParser.parse(throwable)
            )
        }
    }

    /**
     * The defaults describe the state before any load: Idle, with no pricing and no error.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val pricing: ActivePricing? = null,
        val errorCode: String? = null
    )

    sealed interface LoadState {
        object Failed : LoadState

        object Loaded : LoadState

        object Loading : LoadState

        object Idle : LoadState
    }
}
