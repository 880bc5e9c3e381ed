/*
 * Holds the state of an appointment screen in single-event live holders, and updates it by
 * applying a lambda to the current value. The state is replaced through ViewState.copy each time,
 * so callers change only the fields they pass. An appointment must be supplied through
 * setAppointment before appointment or findValidationFailure are read. removeAppointment asks the
 * basket repository to delete slots, then updates both the load state and the address selection
 * from the result.
 */
package app.booking.timedetails

import androidx.lifecycle.LiveData
import com.renrinex.base.data.network.responses.ValidationFailure
import com.renrinex.base.data.network.responses.basket.Appointment
import com.mivobex.data.network.interactors.BasketApiRepository
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.log.AppLogger
import app.base.BaseViewModel

class AppointmentViewModel(private val basketInteractor: BasketApiRepository) : BaseViewModel() {
  /**
   * Starts as ViewState.initialState, so appointment is null until setAppointment runs;
   * stateLiveData exposes the same object read-only.
   */
  private val stateFlow = SingleLiveEvent(ViewState.initialState())
  val stateLiveData: LiveData<ViewState> = stateFlow

  /**
   * Starts as Selected; a successful removeAppointment moves it to None, then to the caller's
   * selection if one was passed.
   */
  private val addressFlow = SingleLiveEvent<AddressSelection>(AddressSelection.Selected)
  val addressLiveData: LiveData<AddressSelection> = addressFlow

  fun setActiveAddress(address: String?) = updateValue(stateFlow) {
    copy(activeAddress = address)
  }

  fun setAppointment(appointment: Appointment) = updateValue(stateFlow) {
    copy(loadState = LoadState.Loaded, appointment = appointment)
  }

  /**
   * Throws if read before setAppointment, since both the state value and its appointment are
   * asserted non-null.
   */
  val appointment: Appointment
    get() = stateFlow.value!!.appointment!!

  /**
   * Matches on the failure's property; returns the first match, or null when none match or the
   * list is empty.
   */
  fun findValidationFailure(validationProperty: String): ValidationFailure? =
      appointment.validationFailures.firstOrNull { it.property == validationProperty }

  /**
   * Clears the current appointment using the [basketInteractor]
   * and sets a new state of [LoadState.Idle] while waiting.
   *
   * The optional [address] is emitted on [addressLiveData] once the basket has been cleared.
   */
  fun removeAppointment(address: AddressSelection? = null) {
    updateValue(stateFlow) { copy(loadState = LoadState.Idle) }

    // The subscription is handed to addDisposable so the base view model keeps hold of it after
    // this method returns.
    addDisposable(
      subscribeMaybe(
        basketInteractor.deleteSlots(),
        onSuccess = {
          updateValue(stateFlow) { copy(loadState = LoadState.Loading) }
          // Reset the address to None first, then emit the given address.
          updateValue(addressFlow) { AddressSelection.None }
          if (address != null) updateValue(addressFlow) { address }
        },
        onError = {
          AppLogger.logException(tag(), "error removing starts at", it)
          updateValue(stateFlow) { copy(loadState = LoadState.Failed, errorCode = it.errorCodeOf()) }
        }
      )
    )
  }

  /**
   * The only screen state; fields left out of a copy keep their previous values, for example
   * setActiveAddress leaves loadState and appointment as they were.
   */
  data class ViewState(
    val loadState: LoadState,
    val appointment: Appointment?,
    val activeAddress: String?,
    val errorCode: String?
  ) {
    companion object {
      fun initialState() = ViewState(
        loadState = LoadState.Initial,
        appointment = null,
        activeAddress = null,
        errorCode = null
      )
    }
  }

  sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    object Initial : LoadState()
    object Loaded : LoadState()
    object Failed : LoadState()
  }

  sealed class AddressSelection {
    object None : AddressSelection()
    object Selecting : AddressSelection()
    object Selected : AddressSelection()
  }
}
