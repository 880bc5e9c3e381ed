/*
 * Holds slot-selection state for a booking flow and updates it from two network interactors. Each
 * step writes a new ViewState through updateValue and copy, so any field a step does not name
 * keeps its earlier value. loadSlots moves from Loading to Loaded or FetchError, optionally
 * selecting the appointment date first. selectSlot moves from Booking to SlotSelected or
 * SelectError. Subscriptions are passed to autoDispose with viewModelScope.
 */
package slotselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.AppLogger
import app.rx.autoDispose
import app.rx.subscribeBy
import app.startup.ResponseParser
import com.renrinex.base.data.network.responses.timeslots.GetSlotsResponse
import com.renrinex.base.models.timeslots.Slot
import com.mivobex.data.network.interactors.AppointmentInteractor
import com.mivobex.data.network.interactors.BasketApiRepository

internal class SlotSelectionViewModel(
    private val basketInteractor: BasketApiRepository,
    private val timeSlotsInteractor: AppointmentInteractor
) : ViewModel() {

    companion object

    /**
     * Starts from the default Idle ViewState and is exposed read-only as viewState.
     */
    private val stateStore = SingleLiveEvent(ViewState())
    val viewState: LiveData<ViewState> = stateStore

    interface LoadState {
        object Idle : LoadState
        object Loading : LoadState
        object Loaded : LoadState
        object SlotSelected : LoadState
        object Booking : LoadState
        object FetchError : LoadState
        object SelectError : LoadState
    }

    fun selectSlot(slot: Slot) {
        // Booking is set before the request, so observers see it while updateBookingTime is
        // running.
        stateStore.updateValue { copy(loadState = LoadState.Booking) }
        basketInteractor
            .updateBookingTime(slot.fullDateTime)
            .subscribeBy(
                { stateStore.updateValue {
                    // selectedSlot is stored only after the basket accepts the time.
                    copy(loadState = LoadState.SlotSelected, selectedSlot = slot)
                } },
                { error ->
                    AppLogger.logException(getClassName(), "error selecting slot", error)
                    stateStore.updateValue {
                        // errorCode comes from ResponseParser, and any earlier selectedSlot is
                        // left in place.
                        copy(loadState = LoadState.SelectError, errorCode = ResponseParser.parseErrorCode(error))
                    }
                }
            ).autoDispose(viewModelScope)
    }

    fun loadSlots(dateTime: String, selectDate: Boolean) {
        stateStore.updateValue { copy(loadState = LoadState.Loading) }

        // With selectDate, flatMap starts the slot fetch only after selectAppointmentDate
        // succeeds. A failure there goes straight to onFetchSlotsError.
        val source = if (selectDate) {
            basketInteractor.selectAppointmentDate(dateTime)
                .flatMap { timeSlotsInteractor.fetchAppointmentSlots("active") }
        } else {
            timeSlotsInteractor.fetchAppointmentSlots("active")
        }

        source.subscribeBy(::onFetchSlotsSuccess, ::onFetchSlotsError)
            .autoDispose(viewModelScope)
    }

    private fun onFetchSlotsSuccess(response: GetSlotsResponse) {
        // An errorCode left by an earlier failure is not cleared here.
        stateStore.updateValue {
            copy(
                loadState = LoadState.Loaded,
                slots = response.slots,
                canRequestAvailability = response.context.canRequestAvailability
            )
        }
    }

    private fun onFetchSlotsError(error: Throwable) {
        AppLogger.logException(getClassName(), "error fetching slots", error)
        stateStore.updateValue {
            copy(loadState = LoadState.FetchError, errorCode = ResponseParser.parseErrorCode(error))
        }
    }

    /**
     * The defaults describe the Idle state, with no slots, no selection and no error.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val slots: List<Slot> = emptyList(),
        val canRequestAvailability: Boolean = false,
        val selectedSlot: Slot? = null,
        val errorCode: String? = null
    )
}
