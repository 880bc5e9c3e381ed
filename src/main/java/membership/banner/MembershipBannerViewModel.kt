/*
 * Finds out whether the user can purchase a membership and exposes the answer as observable state.
 * `fetchCanPurchase` collects the interactor's result in `viewModelScope`. `netTransform` sends
 * success to `setCanPurchase` and failure to `setErrorState`, and each posts a reducer-made copy
 * of the current state. State starts as Loading, with purchase disallowed and no error code.
 */
package membership.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.collectIn
import app.coroutines.netTransform
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.postUpdate
import app.log.AppLogger
import app.startup.ResponseParser
import com.mivobex.data.network.interactors.SubscriptionInteractor

class MembershipBannerViewModel(
    private val subscriptionsInteractor: SubscriptionInteractor
) : ViewModel() {

    /**
     * Seeded with a default `ViewState`. Each reducer receives the current value and posts a
     * modified copy.
     */
    private val mutableState: SingleLiveEvent<ViewState> = SingleLiveEvent(ViewState())
    val state: LiveData<ViewState> get() = mutableState

    fun fetchCanPurchase() {
        subscriptionsInteractor
            .fetchCanPurchaseMembership()
            .netTransform({ setCanPurchase(it) }, { setErrorState(it) })
            .collectIn(viewModelScope)
    }

    private fun setErrorState(throwable: Throwable) {
        // log the error
        AppLogger.logException(
            getClassName(),
            "error fetching if user can purchase membership",
            throwable
        )

        // Only the load state and error code change. `canPurchaseMembership` keeps its previous
        // value.
        mutableState.postUpdate { errorReducer(throwable, it) }
    }

    private fun errorReducer(throwable: Throwable, viewState: ViewState) =
        viewState.copy(
            loadState = LoadState.Error,
            errorCode = ResponseParser.parseError(throwable)
        )

    private fun setCanPurchase(canPurchase: Boolean) {
        mutableState.postUpdate {
            canPurchaseReducer(canPurchase, it)
        }
    }

    /**
     * `errorCode` is not cleared, so a success after an error still carries the old code.
     */
    private fun canPurchaseReducer(canPurchase: Boolean, viewState: ViewState) =
        viewState.copy(
            loadState = LoadState.Success,
            canPurchaseMembership = canPurchase
        )


    data class ViewState(
        val loadState: LoadState = LoadState.Loading,

        val canPurchaseMembership: Boolean = false,

        val errorCode: String? = null,
    )

    /**
     * Loading is only the initial default. No reducer sets it again, so a retry does not pass back
     * through Loading.
     */
    sealed interface LoadState {
        object Error : LoadState
        object Success : LoadState
        object Loading : LoadState
    }
}
