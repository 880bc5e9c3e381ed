/*
 * Fetches the points transaction history on each load call and publishes progress as an immutable
 * ViewState. load moves the state to Loading and subscribes to the interactor. The success
 * callback then replaces the state with Loaded plus the transactions, and the error callback
 * replaces it with Error plus an error code. The subscription is registered through addDisposable
 * on the base view model.
 */
package app.ui.loyalty

import androidx.lifecycle.LiveData
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.fragment.ext.getClassName
import app.log.AppLogger
import com.renrinex.base.data.network.responses.GetPointsTransactionsHistory
import com.renrinex.base.models.loyalty.PointsTransaction
import com.mivobex.data.network.interactors.LoyaltyInteractor
import app.base.BaseViewModel

class ActivityHistoryViewModel(
    private val loyaltyInteractor: LoyaltyInteractor
) : BaseViewModel() {
    private val state = SingleLiveEvent(ViewState())
    /**
     * The same object is exposed as read-only LiveData so observers cannot push states into it.
     */
    private val stateLiveData = state as LiveData<ViewState>

    fun load() {
        updateState(state) {
            setLoading(it)
        }

        addDisposable(subscribeMaybe(loyaltyInteractor.getPointsTransactionsHistory(),
            this::onHistoryLoaded,
            this::onHistoryError))
    }

    fun getState(): LiveData<ViewState> {
        return stateLiveData
    }

    private fun setLoading(
        viewState: ViewState
    ) = viewState.copy(
        loadState = LoadState.Loading
    )

    private fun onHistoryLoaded(pointsHistory: GetPointsTransactionsHistory) {
        updateState(state) {
            withHistory(pointsHistory, it)
        }
    }

    /**
     * copy keeps any field it does not name. A Loaded state after a failed attempt still carries
     * the earlier errorCode, and an Error after a success keeps the old transactions list.
     */
    private fun withHistory(pointsHistory: GetPointsTransactionsHistory, viewState: ViewState) = viewState.copy(
        loadState = LoadState.Loaded,
        pointsTransactions = pointsHistory.pointsTransactions
    )

    private fun onHistoryError(e: Throwable) {
        AppLogger.logException(this.getClassName(), "error fetching category", e)
        updateState(state) {
            withError(e, it)
        }
    }

    private fun withError(e: Throwable, viewState: ViewState) = viewState.copy(
        loadState = LoadState.Error,
        errorCode = e.errorCodeOf()
    )

    /**
     * The defaults give Idle with an empty list and no error code, which is the state before any
     * load.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val pointsTransactions: List<PointsTransaction> = emptyList(),
        val errorCode: String? = null
    )

    sealed class LoadState {
        object Loaded : LoadState()

        object Loading : LoadState()

        object Error : LoadState()

        object Idle : LoadState()
    }
}
