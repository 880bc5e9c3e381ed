/*
 * Holds the basket screen's state for one appointment and a separate stream of one-off effects,
 * both seeded in init and exposed as read-only LiveData. selectAppointment must run before the
 * lookup helpers, which read the appointment from the current state and throw when it is absent.
 * refresh moves the state through Loading to Loaded or Failed around the
 * basketInteractor.removeWorker() request, and on success emits Idle followed by any effect the
 * caller passed in.
 */
package app.basket2

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.log.AppLogger
import app.livedata.updateValue
import com.renrinex.base.data.network.responses.ValidationFailure
import com.renrinex.base.data.network.responses.basket.Appointment
import com.renrinex.base.data.network.responses.basket.WorkerItem
import com.mivobex.data.network.interactors.BasketApiRepository

class BasketViewModel(private val basketInteractor: BasketApiRepository) : BaseViewModel() {

    /**
     * One-off signals for observers; Initial is the seed value and Idle is the neutral value set
     * after each successful refresh.
     */
    sealed class Effect {
        object Idle : Effect()
        object Navigate : Effect()
        object Initial : Effect()
    }

    sealed class LoadState {
        object Failed : LoadState()
        object Empty : LoadState()
        object Loaded : LoadState()
        object Loading : LoadState()
        object Removed : LoadState()
    }

    /**
     * Immutable snapshot; each change is made with copy, so fields not named keep their previous
     * values.
     */
    data class ViewState(
        val loadState: LoadState,
        val appointment: Appointment?,
        val activeAddress: String?,
        val errorCode: String?
    ) {

        companion object {
            fun initialState(): ViewState = ViewState(
                loadState = LoadState.Empty,
                appointment = null,
                activeAddress = null,
                errorCode = null
            )
        }
    }

    private val stateFlow: SingleLiveEvent<ViewState>
    private val effectFlow: SingleLiveEvent<Effect>
    val state: LiveData<ViewState>
    val effects: LiveData<Effect>

    init {
        // Both sources start with a value, so observers receive something before any call is made.
        stateFlow = SingleLiveEvent(ViewState.initialState())
        effectFlow = SingleLiveEvent<Effect>(Effect.Initial)
        state = stateFlow
        effects = effectFlow
    }

    /**
     * Stores the appointment with LoadState.Removed; errorCode and activeAddress are left as they
     * were.
     */
    fun selectAppointment(appointment: Appointment) {
        stateFlow.updateValue {
            copy(
                loadState = LoadState.Removed,
                appointment = appointment
            )
        }
    }

    /**
     * Returns the first failure whose property equals validationProperty, or null when none
     * matches or the list is empty.
     */
    fun findValidationFailure(validationProperty: String): ValidationFailure? {
        val appointment = getAppointmentOrThrow()
        return appointment.validationFailures.firstOrNull {
            it.property == validationProperty
        }
    }


    private fun getAppointmentOrThrow(): Appointment {
        // Throws NullPointerException when the state holds no appointment, which is the case until
        // selectAppointment is called.
        return stateFlow.value!!.appointment!!
    }

    /**
     * Throws NullPointerException when there is no appointment or the appointment has no worker.
     */
    fun getWorkerOrThrow(): WorkerItem = stateFlow.value?.appointment?.worker!!

    fun refresh(effect: Effect? = null) {
        // Loading is set before the request starts, so observers see it even if the request fails
        // straight away.
        stateFlow.updateValue { copy(loadState = LoadState.Loading) }

        addDisposable(
            subscribeMaybe(
                single = basketInteractor.removeWorker(),
                onSuccess = {
                    stateFlow.updateValue { copy(loadState = LoadState.Loaded) }
                    effectFlow.updateValue { Effect.Idle }

                    if (effect != null) {
                        effectFlow.updateValue { effect }
                    }
                },
                onError = {
                    AppLogger.logException(
                        tag(),
                        "error removing worker item",
                        it
                    )

                    stateFlow.updateValue {
                        // The error code comes from the thrown error, while the appointment is
                        // left as it was.
                        copy(
                            loadState = LoadState.Failed,
                            errorCode = it.errorCodeOf()
                        )
                    }
                }
            )
        )
    }
}
