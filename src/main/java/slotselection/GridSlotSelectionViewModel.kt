/*
 * Keeps the choice of one time slot in a single ViewState, exposed as LiveData. selectSlot first
 * marks the state Loading. It then asks the basket repository to change the booking time to the
 * slot's full date-time. A success moves the state to Loaded with that slot stored; a failure logs
 * the throwable and moves the state to Error with a parsed error code. Every update copies the
 * previous state, so any field a step does not set carries over.
 */
package slotselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rx.addTo
import app.rx.subscribeBy
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.AppLogger
import app.startup.ResponseParser
import com.renrinex.base.data.network.responses.basket.UpdateBasketResponse
import com.renrinex.base.models.timeslots.Slot
import com.mivobex.data.network.interactors.BasketApiRepository

class GridSlotSelectionViewModel(
        private val basketInteractor: BasketApiRepository
) : ViewModel() {

    /**
     * Starts as Idle, with no slot and no error code.
     */
    data class ViewState(
            val loadState: LoadState = LoadState.Idle,
            val selectedSlot: Slot? = null,
            val errorCode: String? = null
    )

    sealed interface LoadState {
        object Idle : LoadState
        object Loading : LoadState
        object Loaded : LoadState

        object Error : LoadState
    }

    private val stateFlow = SingleLiveEvent(ViewState())
    val viewState: LiveData<ViewState> = stateFlow

    fun selectSlot(slot: Slot) {
        stateFlow.updateValue {
            copy(
                    loadState = LoadState.Loading
            )
        }

        // selectedSlot changes only when this request succeeds, so during Loading it still holds
        // the previous choice.
        basketInteractor
                .updateBookingTime(slot.fullDateTime)
                .subscribeBy(
                        { updateBasketResponse -> onSlotUpdated(slot, updateBasketResponse) },
                        { throwable -> onSelectError(throwable) }
                )
                .addTo(viewModelScope)
    }

    private fun onSlotUpdated(
            slot: Slot,
            updateBasketResponse: UpdateBasketResponse
    ) {
        stateFlow.updateValue {
            copy(
                    loadState = LoadState.Loaded,
                    selectedSlot = slot
            )
        }
    }

    /**
     * errorCode is whatever ResponseParser derives from the throwable, and selectedSlot keeps its
     * earlier value.
     */
    private fun onSelectError(throwable: Throwable) {
        AppLogger.logException(getClassName(), "error selecting slot", throwable)

        stateFlow.updateValue {
            copy(
                    loadState = LoadState.Error,
                    errorCode = ResponseParser.parseError(throwable)
            )
        }
    }
}
