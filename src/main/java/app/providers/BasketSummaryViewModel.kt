/*
 * Fetches the basket summary from BasketApiRepository on each fetchBasket call and publishes it as
 * ViewState LiveData. The state starts Idle with a null count and false flags. On success it
 * copies serviceCount, hasWorker and hasStartsAt and becomes Loaded. On failure it logs the error
 * and becomes Failed with an errorCode, keeping the other fields.
 */
package app.providers

import androidx.lifecycle.LiveData
import app.fragment.ext.StateLiveData
import app.fragment.ext.getClassName
import app.fragment.ext.subscribeMaybe
import app.log.AppLogger
import app.base.BaseViewModel
import com.renrinex.base.data.network.responses.basket.BasketSummaryResponse
import com.mivobex.data.network.interactors.BasketApiRepository

class BasketSummaryViewModel(
    private val basketInteractor: BasketApiRepository
) : BaseViewModel() {

    /**
     * Only this class writes the state; observers get it as read-only LiveData.
     */
    private val mutableState = StateLiveData(ViewState.initialState())

    val viewState: LiveData<ViewState> = mutableState

    fun fetchBasket() {
        // Each call starts its own subscription, registered through addDisposable. Success goes to
        // onBasketLoaded and errors go to onLoadFailed.
        addDisposable(
            basketInteractor.getBasketSummary().subscribeMaybe(
                this::onBasketLoaded,
                this::onLoadFailed
            )
        )
    }

    private fun onBasketLoaded(response: BasketSummaryResponse) {
        // The lambda gets the current state as its receiver and returns a copy. errorCode is left
        // unchanged, so a code from an earlier failure remains.
        updateValue(mutableState) { loadedState(response, this) }
    }

    private fun loadedState(
        response: BasketSummaryResponse,
        state: ViewState
    ) = state.copy(
        loadState = LoadState.Loaded,
        basketItemsCount = response.serviceCount,
        hasWorker = response.hasWorker,
        hasStartsAt = response.hasStartsAt
    )

    private fun onLoadFailed(e: Throwable) {
        AppLogger.logException(getClassName(), "error fetching basket items count", e)
        updateValue(mutableState) { failedState(e, this) }
    }

    private fun failedState(
        e: Throwable,
        state: ViewState
    ) = state.copy(
        loadState = LoadState.Failed,
        errorCode = e.errorCodeOf()
    )

    data class ViewState(
        val loadState: LoadState,
        val basketItemsCount: Int?,
        val hasWorker: Boolean,
        val hasStartsAt: Boolean,
        val errorCode: String?
    ) {
        companion object {
            fun initialState() = ViewState(
                loadState = LoadState.Idle,
                basketItemsCount = null,
                hasWorker = false,
                hasStartsAt = false,
                errorCode = null
            )
        }
    }

    sealed class LoadState {
        object Idle : LoadState()
        object Failed : LoadState()
        object Loaded : LoadState()
    }
}
