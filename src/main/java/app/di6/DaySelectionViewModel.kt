/*
 * Fetches appointment days from the interactor and publishes the result as a LiveData ViewState
 * that moves from Loading to Loaded or Error. Each step updates the state through copy, so fields
 * that a step does not set keep their earlier values. The days field is separate and is only
 * written by the fragment when it displays a list.
 */
package app.di6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrinex.base.models.timeslots.Day
import com.mivobex.data.network.interactors.AppointmentInteractor
import app.startup.ResponseParser
import app.livedata.updateValue
import app.log.logException
import app.coroutines.netTransform
import app.coroutines.collectIn
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName

class DaySelectionViewModel(private val timeSlotsInteractor: AppointmentInteractor)
    : ViewModel() {

    /**
     * Because updates use copy, an Error state still carries days from an earlier load, and
     * errorCode is kept after a later success.
     */
    data class ViewState(
            val loadState: LoadState = LoadState.Idle,
            val days: List<Day> = emptyList(),
            val errorCode: String? = null
    )

    sealed interface LoadState {
        object Idle : LoadState
        object Loading : LoadState
        object Loaded : LoadState
        object Error : LoadState
    }

    /**
     * Not set by loadDays; the fragment assigns it in showDays.
     */
    var days: List<Day> = emptyList()
    private val state = MutableLiveData(ViewState())

    val stateFlow: LiveData<ViewState> = state

    fun loadDays() {
        state.updateValue { copy(loadState = LoadState.Loading) }

        // Results are collected in viewModelScope. On failure the exception is logged, and the
        // parsed error code, which may be null, goes into the state for the fragment to localise.
        timeSlotsInteractor.fetchAppointmentDates("active")
            .netTransform(
                onSuccess = { days ->
                    state.updateValue { copy(loadState = LoadState.Loaded, days = days) }
                },
                onError = { err ->
                    logException(
                            tag = getClassName(),
                            message = "error fetching days",
                            throwable = err
                    )

                    state.updateValue { copy(
                            loadState = LoadState.Error,
                            errorCode = ResponseParser.parseErrorCode(err)) }
                }
            ).collectIn(viewModelScope)
    }

    companion object
}
