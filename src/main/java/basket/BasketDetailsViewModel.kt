/*
 * Two LiveData streams carry the results: viewState holds the load step, appointment, each
 * service's options and an error code, while checkoutState holds which checkout action the
 * appointment allows. loadBasket fetches the basket, then loadOptions requests every service's
 * options together, and onBasketLoaded publishes both streams at once. Each edit first sets a busy
 * loadState and calls the repository, then either reloads or records an error state with the
 * parsed error code. Every subscription is added to viewModelScope.
 */
package basket

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.logException
import app.rx.addTo
import app.rx.subscribeBy
import app.startup.ResponseParser
import com.mivobex.data.network.interactors.BasketApiRepository
import com.renrinex.base.data.network.responses.basket.Appointment
import com.renrinex.base.data.network.responses.basket.ServiceItem
import com.renrinex.base.models.addons.Addons
import com.renrinex.base.models.category.SpecialityOption
import io.reactivex.Single

/**
 * The basket details screen's model: the active basket's appointment, each service with its
 * duration options, and the edits the screen makes (remove a service, pick a duration, toggle an
 * add-on, clear the basket, set the basket's address). Every edit reloads the basket.
 */
class BasketDetailsViewModel(
    private val basketInteractor: BasketApiRepository,
    private val trackingClient: AnalyticsTracker
) : ViewModel() {

    /**
     * One immutable snapshot; every update goes through updateValue with copy, so fields not named
     * keep their earlier values.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val appointment: Appointment? = null,
        val servicesWithOptions: List<Pair<ServiceItem, List<SpecialityOption>>> = emptyList(),
        val errorCode: String? = null
    )

    sealed interface LoadState {
        object Idle : LoadState
        object LoadingBasket : LoadState
        object Loaded : LoadState
        object LoadFailed : LoadState
        object BasketError : LoadState
        object Refreshing : LoadState
        object BasketCleared : LoadState
        object OptionSelecting : LoadState
        object OptionsError : LoadState
        object ServiceRemoved : LoadState
        object ServiceRemoveError : LoadState
        object AddingService : LoadState
        object ServiceAdded : LoadState
        object LoadingAddons : LoadState
        object AddonSelected : LoadState
        object AddonsError : LoadState
    }

    sealed interface ActionState {
        object CheckoutIdle : ActionState
        object CheckoutAvailable : ActionState
        object CheckoutReady : ActionState
        object CheckoutBlocked : ActionState
    }

    private val mutableViewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    private val mutableCheckoutState = MutableLiveData<ActionState>(ActionState.CheckoutIdle)
    val checkoutState: LiveData<ActionState> = mutableCheckoutState

    /**
     * Null before any basket has loaded, after the basket is cleared, or when the appointment has
     * no worker.
     */
    fun getWorkerTitle(): String? = mutableViewState.value?.appointment?.worker?.title

    /**
     * Comparing with true turns a missing state or appointment into false rather than null.
     */
    fun hasServices(): Boolean = mutableViewState.value?.appointment?.services?.isNotEmpty() == true

    fun hasWorker(): Boolean = !getWorkerTitle().isNullOrEmpty()

    /**
     * The appointment first, then each service's duration options; a failed options call still
     * shows the appointment (LoadFailed, with no options).
     */
    fun loadBasket() {
        // The appointment from an earlier load stays in place until onBasketLoaded or
        // onBasketError replaces this step.
        mutableViewState.updateValue { copy(loadState = LoadState.LoadingBasket) }
        basketInteractor.getActiveBasket()
            .subscribeBy({ response -> loadOptions(response.appointment) }, ::onBasketError)
            .addTo(viewModelScope)
    }

    private fun loadOptions(appointment: Appointment) {
        // One options request per service, each mapped to that service paired with only those
        // elements that are SpecialityOption.
        val requests = appointment.services.map { service ->
            basketInteractor.getSpecialityOptions(service.id)
                .map { options -> service to options.filterIsInstance<SpecialityOption>() }
        }
        // A basket with no services skips zip and yields an empty list directly. zip emits once
        // every request succeeds, keeping the order of appointment.services, and its combiner
        // receives untyped elements, so each is cast back to the pair it was mapped to.
        val allOptions: Single<List<Pair<ServiceItem, List<SpecialityOption>>>> =
            if (requests.isEmpty()) Single.just(emptyList())
            else Single.zip(requests) { pairs -> pairs.map { @Suppress("UNCHECKED_CAST") (it as Pair<ServiceItem, List<SpecialityOption>>) } }
        allOptions
            .subscribeBy({ services -> onBasketLoaded(appointment, services, LoadState.Loaded) }, { error ->
                logException(getClassName(), "error fetching service options", error)
                // For example, two services whose options fail to load become [(s1, []), (s2,
                // [])].
                onBasketLoaded(appointment, appointment.services.map { it to emptyList() }, LoadState.LoadFailed)
            })
            .addTo(viewModelScope)
    }

    private fun onBasketLoaded(
        appointment: Appointment,
        services: List<Pair<ServiceItem, List<SpecialityOption>>>,
        loadState: LoadState
    ) {
        mutableViewState.updateValue {
            // errorCode is cleared so an error from an earlier step is not shown with the new
            // data.
            copy(loadState = loadState, appointment = appointment, servicesWithOptions = services, errorCode = null)
        }
        // Branches are checked in order: canCheckout wins even with no services; an appointment
        // that cannot check out and has no services is CheckoutReady; one with services that can
        // neither check out nor take more services is CheckoutBlocked; anything else is
        // CheckoutIdle.
        mutableCheckoutState.value = when {
            appointment.canCheckout -> ActionState.CheckoutAvailable
            appointment.services.isEmpty() -> ActionState.CheckoutReady
            !appointment.canAddAdditionalServices -> ActionState.CheckoutBlocked
            else -> ActionState.CheckoutIdle
        }
    }

    private fun onBasketError(error: Throwable) {
        logException(getClassName(), "error fetching the active basket", error)
        mutableViewState.updateValue {
            // The earlier appointment and options are kept, so the last basket can still be shown
            // beside the error.
            copy(loadState = LoadState.BasketError, errorCode = ResponseParser.parseErrorCode(error))
        }
    }

    fun removeService(serviceItem: ServiceItem) {
        // On success loadBasket sets LoadingBasket again before the loaded result replaces it.
        mutableViewState.updateValue { copy(loadState = LoadState.LoadingBasket) }
        basketInteractor.clearSpeciality(serviceItem.id)
            .subscribeBy({
                // The screen reads ServiceRemoved as a failed step (its snackbar shows the error
                // code's message): a removal that went through reloads the basket.
                loadBasket()
            }, { error ->
                logException(getClassName(), "error removing service", error)
                mutableViewState.updateValue {
                    copy(loadState = LoadState.ServiceRemoveError, errorCode = ResponseParser.parseErrorCode(error))
                }
            })
            .addTo(viewModelScope)
    }

    fun selectOption(serviceId: String, optionId: Int) {
        mutableViewState.updateValue { copy(loadState = LoadState.OptionSelecting) }
        // optionId is the chosen duration option's id; a success reloads, so OptionSelecting is
        // replaced by the load steps.
        basketInteractor.updateServiceDuration(serviceId, optionId)
            .subscribeBy({ loadBasket() }, { error ->
                logException(getClassName(), "error selecting duration", error)
                mutableViewState.updateValue {
                    copy(loadState = LoadState.OptionsError, errorCode = ResponseParser.parseErrorCode(error))
                }
            })
            .addTo(viewModelScope)
    }

    /**
     * A selected add-on is removed, any other added; the screen reloads the basket on AddonSelected.
     */
    fun toggleAddon(serviceId: String, addon: Addons) {
        mutableViewState.updateValue { copy(loadState = LoadState.AddingService) }
        // isSelected describes the add-on's current state, so a selected add-on sends a remove
        // request; the id is sent in its string form.
        val request = if (addon.isSelected) basketInteractor.removeSpecialityAddon(serviceId, addon.id.toString())
        else basketInteractor.addSpecialityAddon(serviceId, addon.id.toString())
        request
            .subscribeBy({
                // No reload happens here, and errorCode is cleared so AddonSelected is not paired
                // with an old error.
                mutableViewState.updateValue { copy(loadState = LoadState.AddonSelected, errorCode = null) }
            }, { error ->
                logException(getClassName(), "error updating add-on", error)
                mutableViewState.updateValue {
                    copy(loadState = LoadState.AddonsError, errorCode = ResponseParser.parseErrorCode(error))
                }
            })
            .addTo(viewModelScope)
    }

    /**
     * Clears the whole basket (the screen's clear button).
     */
    fun updateBasket() {
        mutableViewState.updateValue { copy(loadState = LoadState.Refreshing) }
        // A failure here goes to onBasketError and ends in BasketError.
        basketInteractor.deleteSlots()
            .subscribeBy({
                mutableViewState.updateValue {
                    // The appointment and options are emptied first, so BasketCleared is seen with
                    // an empty basket before loadBasket moves the step to LoadingBasket.
                    copy(loadState = LoadState.BasketCleared, appointment = null, servicesWithOptions = emptyList(), errorCode = null)
                }
                loadBasket()
            }, ::onBasketError)
            .addTo(viewModelScope)
    }

    fun setActiveAddress(addressId: String?) {
        // A null address id makes no request and changes no state.
        addressId ?: return
        // A success changes no state; only a failure is recorded, as BasketError with its error
        // code.
        basketInteractor.updateAddress(addressId)
            .subscribeBy({ }, { error ->
                logException(getClassName(), "error setting the basket address", error)
                mutableViewState.updateValue {
                    copy(loadState = LoadState.BasketError, errorCode = ResponseParser.parseErrorCode(error))
                }
            })
            .addTo(viewModelScope)
    }
}
