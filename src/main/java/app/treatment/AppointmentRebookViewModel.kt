/*
 * Holds the load and rebook state of one appointment as an immutable ViewState published through
 * stateLiveData. selectOrder or loadAppointment sets LoadingState and fetches the Order, ending in
 * LoadedState or in ErrorState with a parsed error code. rebook sets RebookingState, then
 * RebookedState or ClearedState. Each change copies the current state through
 * LiveDataUpdates.updateValue, so fields a step does not name keep their values, and the
 * formatters read whatever appointment the state holds.
 */
package app.treatment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.ext.subscribeMaybe
import app.rx.launchIn
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.LiveDataUpdates
import app.log.AppLogger
import app.log.NumberFormatUtils
import app.startup.ResponseParser
import com.renrinex.base.models.Order
import com.renrinex.base.models.appointment.AppointmentRebookType
import com.mivobex.data.network.interactors.OrderInteractor
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs

class AppointmentRebookViewModel constructor(
    private val appointmentInteractor: OrderInteractor,
) : ViewModel() {
    data class ViewState(
        val loadState: LoadState = LoadState.InitialState,
        val appointment: Order? = null,
        val errorCode: String? = null,
    )

    sealed interface LoadState {
        object InitialState : LoadState
        object LoadingState : LoadState
        object LoadedState : LoadState
        object ErrorState : LoadState
        object RebookingState : LoadState
        object RebookedState : LoadState
        object ClearedState : LoadState
    }

    private val state = SingleLiveEvent(ViewState())

    val stateLiveData: LiveData<ViewState> = state

    /**
     * Time-only pattern in the device locale; a start at 14:05 formats as "14:05".
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    private fun onFetchError(error: Throwable) {
        AppLogger.logException(
            getClassName(),
            "error fetching booking",
            error
        )

        // The error is logged first, then reduced to a code stored with ErrorState; the
        // appointment already in state is kept.
        val errorCode: String = ResponseParser.parseErrorCode(error)
        setErrorCode(errorCode)
    }

    private fun setErrorCode(errorCode: String) {
        LiveDataUpdates.updateValue(
            state, updater = { withErrorCode(errorCode, this) }
        )
    }

    private fun ViewState.withErrorCode(
        errorCode: String,
        currentState: ViewState
    ): ViewState {
        return copy(loadState = LoadState.ErrorState, errorCode = errorCode)
    }

    private fun onFetchSuccess(appointment: Order) {
        setLoadedOrder(appointment)
    }

    private fun setLoadedOrder(appointment: Order) {
        LiveDataUpdates.updateValue(
            state, updater = { withOrderUpdate(appointment, this) }
        )
    }

    private fun ViewState.withOrderUpdate(
        appointment: Order,
        currentState: ViewState
    ): ViewState {
        return copy(loadState = LoadState.LoadedState, appointment = appointment)
    }

    /**
     * The default id is read from the current state at call time, so rebook(type) needs a loaded
     * appointment; with no id it returns without changing state.
     */
    fun rebook(rebookType: AppointmentRebookType, appointmentId: String? = state.value?.appointment?.orderId) {
        if (appointmentId == null) return
        LiveDataUpdates.updateValue(
            state, updater = { withRebooking(this) }
        )
        appointmentInteractor.rebookAppointment(appointmentId, rebookType)
            .subscribeMaybe(
                onSuccess = { onRebookSuccess() },
                onError = { onRebookError(it) },
            )
            .launchIn(viewModelScope)
    }

    private fun ViewState.withRebooking(currentState: ViewState): ViewState {
        return copy(loadState = LoadState.RebookingState)
    }

    private fun onRebookSuccess() {
        LiveDataUpdates.updateValue(
            state, updater = { withRebookSuccess(this) }
        )
    }

    private fun ViewState.withRebookSuccess(currentState: ViewState): ViewState {
        return copy(
            loadState = LoadState.RebookedState,
        )
    }

    private fun onRebookError(error: Throwable) {
        AppLogger.logException(
            getClassName(),
            "error rebooking appointment",
            error
        )

        LiveDataUpdates.updateValue(
            state, updater = { withErrorCleared(this) }
        )
    }

    private fun ViewState.withErrorCleared(currentState: ViewState): ViewState {
        // A failed rebook is logged and ends in ClearedState; errorCode keeps whatever the last
        // fetch stored.
        return copy(
            loadState = LoadState.ClearedState,
            errorCode = currentState.errorCode,
        )
    }

    fun selectOrder(order: Order?) {
        LiveDataUpdates.updateValue(
            state, updater = { withOrderOnly(order, this) }
        )
        // The order is stored at once, even when null; only a non-null order triggers a fetch by
        // its numeric id.
        if (order != null) {
            loadAppointment(order.id)
        }
    }

    private fun ViewState.withOrderOnly(
        order: Order?,
        currentState: ViewState
    ): ViewState {
        return copy(appointment = order)
    }

    fun loadAppointment(id: Long) {
        LiveDataUpdates.updateValue(
            state, updater = { withFetching(this) }
        )

        appointmentInteractor.getOrder(id)
            .subscribeMaybe(
                onSuccess = { onFetchSuccess(it) },
                onError = { onFetchError(it) }
            )
            .launchIn(viewModelScope)
    }

    private fun ViewState.withFetching(currentState: ViewState): ViewState {
        return copy(loadState = LoadState.LoadingState)
    }

    fun getFormattedStartTime(): String? {
        return state.value?.appointment?.let { dateFormat.format(it.startsAt) }
    }

    fun getTotalRefundFormatted(): String? {
        // Sums the negative payments of items that are not tips and have no nextId, then formats
        // the absolute value. Example: payments -10.0 and -5.5 give -15.5, shown as 15.5 in the
        // order's currency; with none the sum is 0.0. Null when no appointment is loaded.
        return state.value?.appointment?.let { appointment ->
            appointment.items.filter { !it.isTip && it.nextId == null }
                .flatMap { it.payments }
                .filter { it.total < 0 }
                .sumOf { it.total }
                .let {
                    NumberFormatUtils.formatCurrency(
                        appointment.currencyId,
                        abs(it),
                        true,
                    )
                }
        }
    }
}
