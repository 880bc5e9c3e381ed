/*
 * Holds the state of one basket pricing fetch as a single ViewState in a SingleLiveEvent, exposed
 * read-only as viewState. loadPricing sets Loading, then subscribes to getActivePricing. The
 * result moves the state to Success with the pricing, Error with an error code, or Idle.
 * getTotalPrice reads the TOTAL line from whatever pricing the state currently holds.
 */
package app.di4

import androidx.lifecycle.LiveData
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.log.logException
import app.livedata.updateValue
import com.renrinex.base.data.network.responses.basket.ActivePricing
import com.mivobex.data.network.interactors.BasketApiRepository
import app.base.BaseViewModel

class BasketPricingViewModel(
    private val basketInteractor: BasketApiRepository
) : BaseViewModel() {
    /**
     * Idle is both the initial state and the outcome for a basket that cannot be priced.
     */
    sealed interface LoadState {
        object Error : LoadState
        object Success : LoadState
        object Loading : LoadState
        object Idle : LoadState
    }

    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val pricing: ActivePricing? = null,
        val errorCode: String? = null
    )

    private val stateHolder = SingleLiveEvent(ViewState())
    val viewState: LiveData<ViewState> = stateHolder

    /**
     * With lineItems [SUBTOTAL, TOTAL], this returns TOTAL's localisedPrice. It is null with no
     * pricing, no line items or no TOTAL line.
     */
    fun getTotalPrice() =
        stateHolder.value?.pricing?.lineItems?.firstOrNull { it.contentType == "TOTAL" }?.localisedPrice

    fun loadPricing() {
        // Loading is set before the request. On a basket_not_valid_for_pricing error, the state
        // returns to Idle with no pricing.
        stateHolder.updateValue { copy(loadState = LoadState.Loading) }

        // The subscription is registered with addDisposable.
        addDisposable(basketInteractor
            .getActivePricing()
            .subscribeMaybe(onSuccess = {
                stateHolder.updateValue { copy(loadState = LoadState.Success, pricing = it) }
            }, onError = {
                logException(tag(), "error fetching pricing for basket", it)
                // A basket that cannot be priced is not reported as an error
                if (it.errorCodeOf() != "basket_not_valid_for_pricing") {
                    // Error clears pricing and stores the code, so getTotalPrice then returns
                    // null.
                    stateHolder.updateValue { copy(loadState = LoadState.Error, pricing = null, errorCode = it.errorCodeOf()) }
                } else {
                    // errorCode is left as it was, so an earlier error's code can remain in the
                    // state.
                    stateHolder.updateValue { copy(loadState = LoadState.Idle, pricing = null) }
                }
            }))
    }

    companion object
}
