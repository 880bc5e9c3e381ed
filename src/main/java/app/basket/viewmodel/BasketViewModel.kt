/*
 * Holds the screen state of a basket flow in one ViewState and its one-off navigation signals in
 * an ActionState. The setters store the address, the therapist id and two flags. The three network
 * methods later read those values back from the current state. Each network method first sets an
 * in-progress LoadState, then subscribes in viewModelScope and writes a success or failure state.
 * submitBasket needs setActiveAddress to run first, and validateViewedTherapist uses whatever
 * therapistId was last set.
 */
package app.basket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.AppLogger
import app.rx.launchIn
import app.rx.subscribe
import app.startup.ResponseParser
import com.mivobex.data.network.interactors.BasketApiRepository

class BasketViewModel(private val basketInteractor: BasketApiRepository) : ViewModel() {

    /**
     * Starts from the defaults: therapistId 0, both flags false, no address or errors, and
     * loadState Idle.
     */
    private val viewState = SingleLiveEvent(ViewState())
    val viewStateLiveData: LiveData<ViewState> = viewState

    /**
     * Starts at None, so observers can tell that no action has been emitted yet.
     */
    private val actionState = SingleLiveEvent<ActionState>(ActionState.None)
    val actionStateLiveData: LiveData<ActionState> = actionState

    fun submitBasket() {

        // The address comes from the stored state and not from a parameter. If it was never set,
        // the method fails at once and makes no network call.
        val activeAddress = viewStateLiveData.value?.activeAddress
        if (activeAddress == null) {
            viewState.updateValue { copy(loadState = LoadState.Failed) }
            return
        }

        viewState.updateValue { copy(loadState = LoadState.Loading) }

        // The address update runs only after the deletion emits. If the deletion fails, the update
        // is skipped and the error handler runs.
        basketInteractor.deleteActiveBasket()
            // once cleared, submit the currently active address
            .flatMap { basketInteractor.updateAddress(activeAddress) }
            .subscribe(
                onNext = {
                    viewState.updateValue { copy(loadState = LoadState.Loaded) }
                    actionState.updateValue { ActionState.Cleared }
                },
                onError = {
                    AppLogger.logException(this.getClassName(), "error deleting active appt basket", it)
                    viewState.updateValue {
                        // The parsed error replaces any earlier errorCode. validationErrorCode is
                        // left as it was.
                        copy(errorCode = ResponseParser.parseError(it), loadState = LoadState.Failed)
                    }
                }
            ).launchIn(viewModelScope)
    }

    fun validateViewedTherapist() {

        viewState.updateValue { copy(loadState = LoadState.Refreshing) }

        // If setTherapistId was never called, this sends the default id 0.
        val therapistId = viewStateLiveData.value!!.therapistId

        basketInteractor.validateTherapist(therapistId)
            .subscribe(
                onNext = { viewState.updateValue { copy(loadState = LoadState.Validated) } },
                onError = {
                    AppLogger.logException(
                        this.getClassName(),
                        "error validating viewed therapist",
                        it
                    )
                    viewState.updateValue {
                        // Stores the raw exception message rather than a parsed code. Because of
                        // that, the validation error stays separate from errorCode.
                        copy(
                            validationErrorCode = it.message,
                            loadState = LoadState.ValidationFailed
                        )
                    }
                }
            ).launchIn(viewModelScope)
    }

    fun removeTherapist() {

        viewState.updateValue { copy(loadState = LoadState.Removing) }

        // On success the state moves to Fetching rather than Loaded.
        basketInteractor.removeWorker()
            .subscribe(
                onNext = { viewState.updateValue { copy(loadState = LoadState.Fetching) } },
                onError = {
                    AppLogger.logException(
                        this.getClassName(),
                        "error removing therapist from basket",
                        it
                    )
                    viewState.updateValue {
                        copy(
                            errorCode = ResponseParser.parseError(it),
                            loadState = LoadState.RemoveFailed
                        )
                    }
                }
            ).launchIn(viewModelScope)
    }

    fun navigateAfterBasket() {
        // Both flags must be true to go back. For example, coming from favourites with an empty
        // basket gives Cleared.
        val hasFilledBasket = isFromFavourites() && isBasketFilled()
        val action = if (hasFilledBasket) {
            actionState.updateValue { ActionState.NavigateBack }
        } else {
            actionState.updateValue { ActionState.Cleared }
        }
    }

    fun setActiveAddress(address: String?) {
        viewState.updateValue { copy(activeAddress = address) }
    }

    fun setBasketFilled(isBasketFilled: Boolean) {
        viewState.updateValue { copy(basketIsFilled = isBasketFilled) }
    }

    fun setFromFavourites(isFromFavourites: Boolean) {
        viewState.updateValue { copy(isFromFavourites = isFromFavourites) }
    }

    fun setTherapistId(therapistId: Long) {
        viewState.updateValue { copy(therapistId = therapistId) }
    }

    /**
     * Treats a missing state as an empty basket.
     */
    private fun isBasketFilled() = viewStateLiveData.value?.basketIsFilled ?: false

    private fun isFromFavourites() = viewStateLiveData.value?.isFromFavourites ?: false

    /**
     * Immutable snapshot of the screen. Each change makes a copy, so fields not named in a copy
     * keep their values.
     */
    data class ViewState(
        val therapistId: Long = 0,
        val isFromFavourites: Boolean = false,
        val basketIsFilled: Boolean = false,
        val activeAddress: String? = null,
        val validationErrorCode: String? = null,
        val errorCode: String? = null,
        val loadState: LoadState = LoadState.Idle
    )

    sealed interface ActionState {
        object None : ActionState
        object NavigateBack : ActionState
        object Cleared : ActionState
    }

    /**
     * The in-progress states pair with outcomes: Loading goes to Loaded or Failed, Refreshing to
     * Validated or ValidationFailed, and Removing to Fetching or RemoveFailed.
     */
    sealed interface LoadState {
        object Idle : LoadState
        object Loading : LoadState
        object Loaded : LoadState
        object Refreshing : LoadState
        object Removing : LoadState
        object Failed : LoadState
        object RemoveFailed : LoadState
        object ValidationFailed : LoadState
        object Fetching : LoadState
        object Validated : LoadState
    }
}
