/*
 * Runs a therapist screen's asynchronous actions: asking a therapist about availability through a
 * chat conversation, rebooking an appointment, and adding or removing the therapist as a
 * favourite. Each public method first writes an in-progress LoadState into the view state. It then
 * subscribes to an interactor call tied to viewModelScope and, when that call ends, writes a
 * success or error LoadState. Failures are logged, and their parsed error code is stored beside
 * the state. Outcomes the screen must act on, such as opening a chat room or syncing a favourite
 * flag, go out through the separate events stream.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.ext.subscribeMaybe
import app.rx.launchIn
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.AppLogger
import app.startup.ResponseParser
import com.renrinex.base.models.FavouriteType
import com.renrinex.base.models.appointment.AppointmentRebookType
import com.mivobex.data.network.interactors.ChatInteractor
import com.mivobex.data.network.interactors.OrderInteractor
import com.mivobex.data.network.interactors.TherapistInteractor

class TherapistViewModel(
    private val chatInteractor: ChatInteractor,
    private val therapistsInteractor: TherapistInteractor,
    private val appointmentInteractor: OrderInteractor
) : ViewModel() {
    /**
     * These phases are shared by all four actions. Adding a favourite reports through the generic
     * Loading and Loaded phases, because it has no dedicated pair of its own.
     */
    sealed interface LoadState {
        object Idle : LoadState

        object RequestingAvailability : LoadState

        object RequestAvailabilityError : LoadState

        object AvailabilityRequested : LoadState

        object Rebooking : LoadState

        object RebookError : LoadState

        object Rebooked : LoadState

        object Loading : LoadState

        object Loaded : LoadState

        object AddFavouriteError : LoadState

        object RemovingFavourite : LoadState

        object RemoveFavouriteError : LoadState

        object FavouriteRemoved : LoadState
    }

    /**
     * errorCode is only ever set together with an error phase. Every update uses copy, so later
     * phases keep the last code until another failure replaces it. Read errorCode only alongside
     * an error LoadState.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val errorCode: String? = null
    )

    /**
     * Starts as Idle with no error code. Every write goes through updateValue with copy, so each
     * change alters only the fields it names.
     */
    private val mutableViewState = SingleLiveEvent(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    /**
     * One-shot outcomes are kept apart from viewState so that a phase change and a navigation or
     * sync request can be observed separately.
     */
    sealed interface Event {
        object Dismiss : Event

        data class StartConversation(val roomId: String) : Event

        data class UpdateRebookTherapistFavouriteState(
            val isAdd: Boolean,
            val therapistId: Long,
            val favouriteId: String?
        ) : Event
    }

    /**
     * Seeded with Dismiss as its starting value; no method here emits Dismiss afterwards.
     */
    private val mutableEvents = SingleLiveEvent<Event>(Event.Dismiss)
    val events: LiveData<Event> = mutableEvents

    /**
     * Moves to RequestingAvailability, then opens a conversation with the therapist. The room id
     * from a successful call is handed to requestAvailabilitySuccess.
     */
    fun requestAvailability(therapistId: Long) {
        mutableViewState.updateValue {
            copy(loadState = LoadState.RequestingAvailability)
        }

        chatInteractor.startConversation(therapistId)
            .subscribeMaybe(::requestAvailabilitySuccess, ::requestAvailabilityFailure)
            .launchIn(viewModelScope)
    }

    fun rebookAppointment(
        appointmentId: String?,
        rebookType: AppointmentRebookType = AppointmentRebookType.Appointment,
        therapistAcceptedResponse: String? = null
    ) {
        // A null id returns before any state change, so the screen stays in its current phase and
        // no request is made.
        appointmentId ?: return

        mutableViewState.updateValue {
            copy(loadState = LoadState.Rebooking)
        }

        // On success the returned value is ignored and the state is simply marked Rebooked.
        // therapistAcceptedResponse is passed through unchanged and is null when the caller omits
        // it.
        appointmentInteractor.rebookAppointment(appointmentId, rebookType, therapistAcceptedResponse)
            .subscribeMaybe(
                { markRebooked() },
                ::handleRebookAppointmentFailure
            )
            .launchIn(viewModelScope)
    }

    /**
     * Adds the therapist with the THERAPIST favourite type. On success, the value delivered by the
     * call becomes the favouriteId in the event, and the caller needs that id later for
     * removeFromFavourites.
     */
    fun addToFavourites(therapistId: Long) {
        mutableViewState.updateValue {
            copy(loadState = LoadState.Loading)
        }

        therapistsInteractor.addFavourite(
            therapistId,
            FavouriteType.THERAPIST
        )
            .subscribeMaybe(
                {
                    mutableViewState.updateValue {
                        copy(loadState = LoadState.Loaded)
                    }

                    mutableEvents.updateValue {
                        Event.UpdateRebookTherapistFavouriteState(
                            isAdd = true,
                            therapistId = therapistId,
                            favouriteId = it
                        )
                    }
                }, {
                    AppLogger.logException(
                        this.getClassName(),
                        "error adding therapist to favourites",
                        it
                    )

                    mutableViewState.updateValue {
                        copy(
                            loadState = LoadState.AddFavouriteError,
                            errorCode = ResponseParser.parseErrorCode(it)
                        )
                    }
                }
            )
            .launchIn(viewModelScope)
    }

    /**
     * Removal is keyed by favouriteId, while the event reports therapistId, so the caller must
     * supply both. The event carries a null favouriteId because the favourite no longer exists.
     */
    fun removeFromFavourites(therapistId: Long, favouriteId: String) {
        mutableViewState.updateValue {
            copy(loadState = LoadState.RemovingFavourite)
        }

        therapistsInteractor.removeFavourite(favouriteId)
            .subscribeMaybe(
                {
                    mutableViewState.updateValue {
                        copy(loadState = LoadState.FavouriteRemoved)
                    }

                    mutableEvents.updateValue {
                        Event.UpdateRebookTherapistFavouriteState(
                            isAdd = false,
                            therapistId = therapistId,
                            favouriteId = null
                        )
                    }
                }, {
                    AppLogger.logException(
                        this.getClassName(),
                        "error removing therapist from favourites",
                        it
                    )

                    mutableViewState.updateValue {
                        copy(
                            loadState = LoadState.RemoveFavouriteError,
                            errorCode = ResponseParser.parseErrorCode(it)
                        )
                    }
                }
            )
            .launchIn(viewModelScope)
    }

    /**
     * Logs the failure under this class's name, then stores RequestAvailabilityError with the code
     * that ResponseParser extracts from the throwable.
     */
    private fun requestAvailabilityFailure(throwable: Throwable) {
        AppLogger.logException(
            this.getClassName(),
            "error starting request availability conversation",
            throwable
        )

        mutableViewState.updateValue {
            copy(
                loadState = LoadState.RequestAvailabilityError,
                errorCode = ResponseParser.parseErrorCode(throwable)
            )
        }
    }

    /**
     * After the state reaches AvailabilityRequested, the room id is sent as StartConversation so
     * the screen can open that chat room.
     */
    private fun requestAvailabilitySuccess(roomId: String) {
        mutableViewState.updateValue {
            copy(loadState = LoadState.AvailabilityRequested)
        }

        mutableEvents.updateValue {
            Event.StartConversation(roomId)
        }
    }

    /**
     * Follows the same log-then-error pattern as the other failure handlers and ends in
     * RebookError, with the parsed error code.
     */
    private fun handleRebookAppointmentFailure(throwable: Throwable) {
        AppLogger.logException(
            this.getClassName(),
            "error rebooking appointment",
            throwable
        )

        mutableViewState.updateValue {
            copy(
                loadState = LoadState.RebookError,
                errorCode = ResponseParser.parseErrorCode(throwable)
            )
        }
    }

    /**
     * Kept as a separate method so the success lambda in rebookAppointment can discard the
     * interactor's result.
     */
    private fun markRebooked() {
        mutableViewState.updateValue {
            copy(loadState = LoadState.Rebooked)
        }
    }
}
