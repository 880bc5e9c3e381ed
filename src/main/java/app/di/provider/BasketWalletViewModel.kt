/*
 * Holds one ViewState in a SingleLiveEvent and replaces it at each step of three server flows:
 * loading discounts, applying one, and removing the current one. Each flow first writes a busy
 * state, then subscribes to the repository call and registers the disposable with the base class.
 * The success or error callback then writes the final state. Every transition copies the previous
 * state, so fields it does not name, such as the list, the selection and the last error code,
 * carry over.
 */
package app.di.provider

import androidx.lifecycle.LiveData
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.fragment.ext.subscribeMaybe
import app.log.AppLogger
import app.base.BaseViewModel
import com.renrinex.base.models.basket.BasketDiscountItem
import com.mivobex.data.network.interactors.BasketApiRepository

/**
 * Loads the basket's discounts and applies or removes the selected one.
 */
@Suppress("unused")
class BasketWalletViewModel(
    private val basketInteractor: BasketApiRepository
) : BaseViewModel() {

    /**
     * Only this field is written; state exposes it to observers as a read-only LiveData.
     */
    private val stateHolder = SingleLiveEvent(ViewState.initialState())
    private val liveState: LiveData<ViewState> = stateHolder

    val state: LiveData<ViewState>
        get() = liveState

    fun loadDiscounts() {
        // Sets LoadingState, which the fragment ignores, so the old list stays visible until the
        // result arrives.
        stateHolder.updateValue { clearErrorState(this) }
        addDisposable(subscribeMaybe(basketInteractor.getAvailableDiscounts(), ::onDiscountsLoaded, ::onLoadError))
    }

    fun toggleDiscount(discount: BasketDiscountItem) {
        val current = stateHolder.value
        // This compares identity, not equality. The selection is an instance from the loaded list
        // or the item from the last successful apply, so only that same object counts as selected.
        // A null selection always leads to apply.
        if (discount === current?.selectedDiscount) {
            removeDiscount()
        } else {
            applyDiscount(discount)
        }
    }

    // Internals

    private fun removeDiscount() {
        // Sets LoadingDiscountsState, which the fragment shows as a loading dialog.
        stateHolder.updateValue { loadingState(this) }
        addDisposable(subscribeMaybe(basketInteractor.removeDiscount(), ::onRemoveSuccess, ::onRemoveError))
    }

    private fun applyDiscount(item: BasketDiscountItem) {
        // Sets IdleState, which the fragment also shows as a loading dialog. The selection changes
        // only on success.
        stateHolder.updateValue { clearState(this) }
        // The result is Unit, so the lambda captures item to record which discount was applied.
        addDisposable(subscribeMaybe(basketInteractor.applyDiscount(item), { _: Unit -> onApplySuccess(item) }, ::onApplyError))
    }

    private fun onDiscountsLoaded(list: List<BasketDiscountItem>) {
        stateHolder.updateValue { loadedState(list, this) }
    }

    private fun onApplySuccess(item: BasketDiscountItem) {
        stateHolder.updateValue { selectDiscountState(item, this) }
    }

    /**
     * Takes the Unit result so it can be passed as a function reference.
     */
    private fun onRemoveSuccess(result: Unit) {
        stateHolder.updateValue { removingState(this) }
    }

    private fun onLoadError(e: Throwable) {
        AppLogger.logException(
            getClassName(),
            "error fetching discounts",
            e
        )
        // The list and selection from before the failure are kept; only loadState and errorCode
        // change.
        stateHolder.updateValue { loadErrorState(e, this) }
    }

    private fun onApplyError(e: Throwable) {
        AppLogger.logException(
            getClassName(),
            "error applying discount",
            e
        )
        stateHolder.updateValue { applyErrorState(e, this) }
    }

    private fun onRemoveError(e: Throwable) {
        AppLogger.logException(
            getClassName(),
            "error removing discount",
            e
        )
        stateHolder.updateValue { removeErrorState(e, this) }
    }


    /**
     * errorCode is set only by the three error transitions and the other transitions never clear
     * it, so it is meaningful only while loadState is an error state.
     */
    data class ViewState(
        val loadState: LoadState,
        val discounts: List<BasketDiscountItem>,
        val selectedDiscount: BasketDiscountItem?,
        val errorCode: String?
    ) {
        companion object ViewStateFactory {

            fun initialState() = ViewState(
                loadState = LoadState.InitialState,
                discounts = emptyList(),
                selectedDiscount = null,
                errorCode = null
            )
        }
    }

    sealed class LoadState {
        object InitialState : LoadState()

        object LoadingState : LoadState()

        object IdleState : LoadState()

        object LoadingDiscountsState : LoadState()

        object LoadedState : LoadState()

        object LoadErrorState : LoadState()

        object ApplyingState : LoadState()

        object ApplyErrorState : LoadState()

        object RemovingState : LoadState()

        object RemoveErrorState : LoadState()
    }

    /**
     * The selection comes from the server's isSelected flags. With items A (not flagged) and B
     * (flagged), selectedDiscount becomes B. With no item flagged it becomes null.
     */
    private fun loadedState(list: List<BasketDiscountItem>, previous: ViewState): ViewState {
        return previous.copy(
            loadState = LoadState.LoadedState,
            discounts = list,
            selectedDiscount = list.firstOrNull {
                it.isSelected
            }
        )
    }

    private fun loadErrorState(e: Throwable, previous: ViewState): ViewState {
        return previous.copy(
            loadState = LoadState.LoadErrorState,
            errorCode = e.errorCodeOf()
        )
    }

    private fun clearState(previous: ViewState): ViewState {
        return previous.copy(
            loadState = LoadState.IdleState
        )
    }

    /**
     * Uses ApplyingState, which the fragment treats as the point to hide the dialog and show
     * confirmation.
     */
    private fun selectDiscountState(item: BasketDiscountItem, previous: ViewState): ViewState {
        return previous.copy(
            loadState = LoadState.ApplyingState,
            selectedDiscount = item
        )
    }

    private fun applyErrorState(e: Throwable, previous: ViewState): ViewState {
        return previous.copy(
            loadState = LoadState.ApplyErrorState,
            errorCode = e.errorCodeOf()
        )
    }

    private fun removeErrorState(e: Throwable, previous: ViewState): ViewState {
        return previous.copy(
            loadState = LoadState.RemoveErrorState,
            errorCode = e.errorCodeOf()
        )
    }

    /**
     * Clears the selection, so the next toggle of any item applies it.
     */
    private fun removingState(previous: ViewState): ViewState {
        return previous.copy(
            loadState = LoadState.RemovingState,
            selectedDiscount = null
        )
    }

    private fun loadingState(previous: ViewState): ViewState {
        return previous.copy(
            loadState = LoadState.LoadingDiscountsState
        )
    }

    private fun clearErrorState(previous: ViewState): ViewState {
        return previous.copy(
            loadState = LoadState.LoadingState
        )
    }
}
