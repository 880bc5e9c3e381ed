package app.therapist.availability

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.fragment.ext.subscribeMaybe
import app.livedata.updateValue
import app.log.AppLogger
import app.rx.launchIn
import app.startup.errorCode
import com.mivobex.data.network.interactors.AppointmentInteractor
import com.mivobex.data.network.interactors.BasketApiRepository
import com.mivobex.data.network.workers.DeleteSlotWorker
import com.renrinex.base.models.therapists.TherapistSummary
import com.renrinex.base.models.timeslots.Day
import com.renrinex.base.models.timeslots.Slot

/**
 * State of the booking time screen: the chosen day, slot and therapist, whether availability may
 * be requested, a request for availability (which opens a chat with the therapist) and the removal
 * of the held slot.
 */
class BookingTimeViewModel(
    private val appointmentInteractor: AppointmentInteractor,
    private val basketInteractor: BasketApiRepository,
    private val workManager: WorkManager
) : ViewModel() {

    sealed interface LoadState {
        object Loaded : LoadState
        object Loading : LoadState
        object Requested : LoadState
        object RequestFailed : LoadState
        object Removing : LoadState
        object Removed : LoadState
        object RemoveFailed : LoadState
    }

    data class ViewState(
        val loadState: LoadState = LoadState.Loaded,
        val errorCode: String? = null
    )

    sealed interface Action {
        object NoEffect : Action
        data class StartConversation(val roomId: String) : Action
        data class AllowRequestAvailability(
            val canRequestAvailability: Boolean,
            val therapist: TherapistSummary?
        ) : Action
    }

    private val mutableStates = SingleLiveEvent(ViewState())
    val states: LiveData<ViewState> = mutableStates

    private val mutableEffects = SingleLiveEvent<Action>(Action.NoEffect)
    val effects: LiveData<Action> = mutableEffects

    var day: Day? = null
    var slot: Slot? = null

    private var therapist: TherapistSummary? = null
    private var canRequestAvailability = false

    fun selectTherapist(therapist: TherapistSummary?) {
        this.therapist = therapist
        mutableEffects.value = Action.AllowRequestAvailability(canRequestAvailability, therapist)
    }

    fun setCanRequestAvailability(canRequest: Boolean) {
        canRequestAvailability = canRequest
        mutableEffects.value = Action.AllowRequestAvailability(canRequest, therapist)
    }

    /**
     * Asks for the therapist's availability; the answer is the chat where the request goes on.
     */
    fun requestAvailability() {
        mutableStates.updateValue { copy(loadState = LoadState.Loading) }
        appointmentInteractor.startConversation()
            .subscribeMaybe(::handleRequestSuccess, ::handleRequestFailure)
            .launchIn(viewModelScope)
    }

    private fun handleRequestSuccess(roomId: String) {
        mutableStates.updateValue { copy(loadState = LoadState.Requested) }
        mutableEffects.value = Action.StartConversation(roomId)
    }

    private fun handleRequestFailure(e: Throwable) {
        AppLogger.logException(getClassName(), "error requesting availability", e)
        mutableStates.updateValue { copy(loadState = LoadState.RequestFailed, errorCode = e.errorCode()) }
    }

    /**
     * Frees the slot held in the basket, so the days are loaded again with it available.
     */
    fun removeSlot() {
        slot = null
        mutableStates.updateValue { copy(loadState = LoadState.Removing) }
        basketInteractor.deleteSlots()
            .subscribeMaybe({ mutableStates.updateValue { copy(loadState = LoadState.Removed) } }, ::handleRemoveFailure)
            .launchIn(viewModelScope)
    }

    private fun handleRemoveFailure(e: Throwable) {
        AppLogger.logException(getClassName(), "error removing slot", e)
        mutableStates.updateValue { copy(loadState = LoadState.RemoveFailed, errorCode = e.errorCode()) }
    }

    /**
     * Leaving the screen frees the held slot in the background (DeleteSlotWorker), so it outlives
     * this view model.
     */
    fun enqueueDeleteSlotWork() {
        workManager.enqueue(OneTimeWorkRequest.from(DeleteSlotWorker::class.java))
    }
}
