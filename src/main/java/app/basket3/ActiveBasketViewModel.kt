/*
 * Loads the services of the active basket and removes single services through BasketApiRepository,
 * exposing progress as an immutable ViewState. Each public call first sets Loading or Removing,
 * then subscribes to the repository call. The success or error callback copies the current state
 * with a new load state plus the services or an error code. After a removal succeeds, the item is
 * filtered out locally and ServiceRemoved is set, then at once replaced by Loading as the basket
 * reloads.
 */
package app.basket3

import androidx.lifecycle.LiveData
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.log.AppLogger
import app.livedata.updateValue
import com.renrinex.base.data.network.responses.basket.ActiveBasketResponse
import com.renrinex.base.data.network.responses.basket.ServiceItem
import com.mivobex.data.network.interactors.BasketApiRepository
import app.base.BaseViewModel

class ActiveBasketViewModel(
  private val basketInteractor: BasketApiRepository
) : BaseViewModel() {

  sealed class UiEvent {
    object None : UiEvent()
  }

  /**
   * Idle exists only before the first call; Loading, Loaded and LoadError come from
   * loadActiveBasket, and the other three from removeService.
   */
  sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    object Loaded : LoadState()
    object LoadError : LoadState()
    object Removing : LoadState()
    object ServiceRemoved : LoadState()
    object RemoveError : LoadState()
  }

  data class ViewState(
    val loadState: LoadState,
    val services: List<ServiceItem>,
    private val activeAddress: String?,
    val errorCode: String?
  ) {

    companion object {
      fun initial(): ViewState {
        return ViewState(
          loadState = LoadState.Idle,
          services = emptyList(),
          activeAddress = null,
          errorCode = null
        )
      }
    }
  }

  /**
   * Every change goes through updateValue with a copy of the current value, so fields that a step
   * does not set carry over.
   */
  private val mutableState = SingleLiveEvent(ViewState.initial())
  val state: LiveData<ViewState> = mutableState

  private val mutableEvents = SingleLiveEvent<UiEvent>(UiEvent.None)
  private val events: LiveData<UiEvent> = mutableEvents

  /**
   * The success callback gets the item as well as the result, so it can be dropped from the list
   * before the reload returns.
   */
  fun removeService(serviceItem: ServiceItem) {
    mutableState.updateValue { copy(loadState = LoadState.Removing) }
    addDisposable(
      subscribeMaybe(
        basketInteractor.clearSpeciality(serviceItem.id),
        onSuccess = { this.onServiceRemoved(serviceItem, it) },
        onError = { this.onRemoveError(it) }
      )
    )
  }

  fun loadActiveBasket() {
    mutableState.updateValue { copy(loadState = LoadState.Loading) }

    addDisposable(
      subscribeMaybe(
        basketInteractor.getActiveBasket(),
        onSuccess = this::onBasketLoaded,
        onError = this::onActiveBasketError
      )
    )
  }

  /**
   * Services are kept as they were, so a failed reload still shows the last list.
   */
  private fun withLoadError(error: Throwable, state: ViewState): ViewState {
    return state.copy(
      loadState = LoadState.LoadError,
      errorCode = error.errorCodeOf()
    )
  }

  private fun withLoadedServices(
    response: ActiveBasketResponse,
    state: ViewState
  ): ViewState {
    // The whole list is replaced by the server's list, not merged with it.
    val services = response.appointment.services

    return state.copy(
      loadState = LoadState.Loaded,
      services = services
    )
  }

  private fun withServiceRemoved(
    serviceItem: ServiceItem,
    state: ViewState
  ): ViewState {
    return state.copy(
      loadState = LoadState.ServiceRemoved,
      services = excludeService(state.services, serviceItem)
    )
  }

  private fun withRemoveError(
    error: Throwable,
    state: ViewState
  ): ViewState {
    return state.copy(
      loadState = LoadState.RemoveError,
      errorCode = error.errorCodeOf()
    )
  }

  private fun onActiveBasketError(error: Throwable) {
    AppLogger.logException(
      tag(),
      "error fetching active appt basket",
      error
    )

    mutableState.updateValue { withLoadError(error, this) }
  }

  private fun onBasketLoaded(response: ActiveBasketResponse) {
    mutableState.updateValue { withLoadedServices(response, this) }
  }

  private fun onRemoveError(error: Throwable) {
    AppLogger.logException(tag(), "error removing service item", error)

    mutableState.updateValue { withRemoveError(error, this) }
  }

  /**
   * The Unit result carries nothing; the reload that follows fetches the list from the server
   * again.
   */
  private fun onServiceRemoved(serviceItem: ServiceItem, unit: Unit) {
    mutableState.updateValue { withServiceRemoved(serviceItem, this) }

    loadActiveBasket()
  }

  private fun excludeService(
    list: List<ServiceItem>,
    serviceItem: ServiceItem
  ): List<ServiceItem> {
    // Matches by id, so every item with that id is dropped: ids [1, 2, 1] minus 1 gives [2].
    return list.filter { it.id != serviceItem.id }
  }
}
