package app.address

import app.fragment.ext.SingleLiveEvent
import app.livedata.LiveDataUpdates
import com.renrinex.base.data.network.responses.basket.ActivePricing
import errors.ErrorCodes
import orders.OrdersRequest
import search.AddressSearchPresenter
import search.AddressSearchPresenter.addTo
import serialization.Serializer

internal interface PricingView2 {
    val state: SingleLiveEvent<ViewState>
    val basket: OrdersRequest?
    val disposables: Serializer

    /**
     * Localised price of the line item whose content type is "TOTAL", if any.
     */
    fun getTotalPrice(): String? {
        // Null when there is no state, no pricing or no TOTAL item; if several match, the first
        // wins.
        return state.value?.pricing?.lineItems?.find { it ->
            (it.contentType == "TOTAL")
        }?.localisedPrice
    }

    fun fetchPricing() {
        // With no basket nothing happens: no request is made and the state is left unchanged.
        basket?.let { basket ->
            LiveDataUpdates.updateValue(state) { copy(loadState = LoadState.Loading) }

            // Loading is set before the request, so the success or failure result replaces it.
            AddressSearchPresenter.search(basket, {
                handleFetchPricingSuccess(it)
            }, {
                handleFetchPricingFailure(it)
            })
                .addTo(disposables)
        }
    }

    fun handleFetchPricingSuccess(pricing: ActivePricing) {
        LiveDataUpdates.updateValue(state) {
            copy(loadState = LoadState.Loaded, pricing = pricing)
        }
    }

    fun handleFetchPricingFailure(throwable: Throwable) {
        // Failure drops any earlier pricing, so getTotalPrice returns null until a later fetch
        // succeeds.
        LiveDataUpdates.updateValue(state) {
            copy(
                loadState = LoadState.Failed,
                pricing = null,
                errorCode = ErrorCodes.fromThrowable(throwable)
            )
        }
    }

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
