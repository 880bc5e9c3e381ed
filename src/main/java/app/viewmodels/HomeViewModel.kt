/*
 * Builds the home screen state from one combined home response, splitting it into separate
 * handlers for rebook suggestions, referral scheme, user, past orders, upcoming appointment count
 * and address validation, then starting a marketing message subscription. Every handler writes
 * into a single ViewState through copy, so fields a handler does not name keep their earlier
 * values while loadState holds only the latest write. A positive upcoming count starts a second
 * chain that loads recent orders and the first order's status. One-off prompts, such as rating the
 * last appointment, go through a separate event stream rather than the state. Basket address
 * changes run as their own request and report back through loadState.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renrinex.base.data.network.responses.CheckLocationResponse
import com.renrinex.base.data.network.responses.GetOrdersResponse
import com.renrinex.base.data.network.responses.GetReferralSchemeResponse
import com.renrinex.base.data.network.responses.HomeDataResponse
import com.renrinex.base.data.network.responses.UpcomingAppointmentsNumberResponse
import com.renrinex.base.data.network.responses.basket.UpdateBasketResponse
import com.renrinex.base.models.AppointmentStatus
import com.renrinex.base.models.Order
import com.renrinex.base.models.User
import com.mivobex.data.network.interactors.BasketApiRepository
import com.mivobex.data.network.interactors.HomeDataInteractor
import com.mivobex.data.network.interactors.InboxMessagesRepository
import com.mivobex.data.network.interactors.OrderInteractor
import com.mivobex.data.preferences.PreferencesManager
import app.log.AppLogger
import com.renrinex.base.models.IterableMarketingMessage
import com.renrinex.base.models.MarketingMessage
import discover.SelectedLocation
import io.reactivex.Single
import java.util.Date
import app.booking.support.OrderHelper
import analytics.AnalyticsTracker
import app.marketing.toMarketingMessages
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.resources3.StringResources
import app.livedata.updateValue
import app.rx.launchIn
import app.reactive.subscribeObservable
import app.fragment.ext.subscribeMaybe
import app.startup.ResponseParser
import app.session.UserSessionHelper

/**
 * View model of the home screen: loads the home data, the marketing messages and the status
 * of the next appointment.
 */
class HomeViewModel(
    private val homeInteractor: HomeDataInteractor,
    private val basketInteractor: BasketApiRepository,
    private val appointmentInteractor: OrderInteractor,
    private val preferencesManager: PreferencesManager,
    private val marketingMessageInteractor: InboxMessagesRepository,
    private val trackingClient: AnalyticsTracker
) : ViewModel() {

    /**
     * Starts with loadState Loading from the ViewState defaults; because each update copies the
     * current value, an errorCode set by a basket failure survives later updates that do not
     * mention it.
     */
    private val viewState = MutableLiveData(ViewState())
    private val viewStateLiveData: LiveData<ViewState> = viewState

    /**
     * One-shot events kept apart from ViewState so that showing a prompt does not overwrite
     * loadState.
     */
    sealed interface HomeAction {
        object Idle : HomeAction
        data class RateLastAppointment(val appointment: Order) : HomeAction
    }

    /**
     * Seeded with Idle so observers have a value before any prompt is needed.
     */
    private val actionsFlow = SingleLiveEvent<HomeAction>(HomeAction.Idle)
    val actions: LiveData<HomeAction> = actionsFlow

    /**
     * Fetches the home data for the given coordinates and the last used address.
     */
    fun fetchHomeData(lat: Double?, lng: Double?) {
        val lastAddressId: String? = preferencesManager.getLastAddress()?.id
        // Nullable coordinates are joined as text, so a missing value becomes the word null: lat
        // 51.5 and lng null give "51.5,null".
        homeInteractor.fetchHomeData(listOf(lat, lng).joinToString(","), lastAddressId)
            .subscribeMaybe(
                { handleHomeData(it) },
                { handleFetchHomeDataFailure(it) }
            )
            .launchIn(viewModelScope)
    }

    /**
     * Fetches the orders starting one hour in the past, then the status of the first one.
     */
    fun fetchUpcomingAppointmentsNumber() {
        // Converts milliseconds to epoch seconds and subtracts one hour to get the lower time
        // bound; for example 1,700,000,000,000 ms gives 1,700,000,000 − 3600 = 1,699,996,400.
        appointmentInteractor.getOrders(System.currentTimeMillis() / 1000 - 3600)
            .flatMap { fetchAppointmentStatus(it) }
            .subscribeMaybe(
                { handleFetchNextAppointmentStatusSuccess(it) },
                { handleFetchNextAppointmentStatusFailure(it) }
            )
            .launchIn(viewModelScope)
    }

    /**
     * Only the first order of getOrders(false) is checked, and its status is paired with it so the
     * success handler can store the order itself.
     */
    private fun fetchAppointmentStatus(response: GetOrdersResponse): Single<Pair<AppointmentStatus, Order>> {
        return response.getOrders(false).firstOrNull()?.let { nextAppointment ->
            appointmentInteractor.getOrderStatus(nextAppointment.id)
                .map { state -> Pair(state, nextAppointment) }
        } ?: run {
            // With no orders, Single.never neither succeeds nor fails, so neither callback runs
            // and the view state stays as it was.
            Single.never()
        }
    }

    /**
     * Calls updateAddressForBasket endpoint. In case of success, posts a view state with a
     * 'BasketUpdated' loadState.
     */
    fun setActiveBasketAddress(addressId: String) {
        // On success only loadState changes to BasketUpdated; on failure the error is logged and
        // its parsed code stored with BasketAddressError.
        basketInteractor.updateAddress(addressId)
            .subscribeMaybe(
                { response ->
                    handleSetActiveBasketAddressResponse(response)
                },
                { handleSetActiveBasketAddressFailure(it) }
            )
            .launchIn(viewModelScope)
    }

    private fun handleSetActiveBasketAddressResponse(response: UpdateBasketResponse) {
        viewState.updateValue {
            copy(
                loadState = LoadState.BasketUpdated
            )
        }
    }

    private fun handleSetActiveBasketAddressFailure(error: Throwable) {
        showBasketAddressError(error)
    }

    private fun showBasketAddressError(error: Throwable) {
        AppLogger.logException(this.getClassName(), "error setting active basket address", error)
        viewState.updateValue {
            copy(
                loadState = LoadState.BasketAddressError,
                errorCode = ResponseParser.parseErrorCode(error))
        }
    }

    /**
     * A single field holds all of these, so each handler replaces the previous value and observers
     * see only the most recent one.
     */
    sealed interface LoadState {
        object Initial : LoadState
        object Loading : LoadState
        object Loaded : LoadState
        object LocationReady : LoadState
        object Error : LoadState
        object Unauthorized : LoadState
        object AccountBlocked : LoadState
        object AddressNotServiced : LoadState
        object BasketUpdated : LoadState
        object BasketAddressError : LoadState
        object RebookSuggestionsLoaded : LoadState
        object MarketingMessagesLoaded : LoadState
        object NoMarketingMessages : LoadState
    }

    /**
     * Each step is wrapped separately so an exception in one, such as a missing nested field, is
     * logged and tracked while the rest still run. Order matters: handleValidateAddress writes
     * loadState in both branches and runs after the rebook and upcoming count handlers, so unless
     * it throws, its value replaces theirs.
     */
    private fun handleHomeData(response: HomeDataResponse) {
        runSafely("handleRebookSuggestionsResponse") { handleRebookSuggestions(response.suggestions) }
        runSafely("handleReferralSchemeResponse") { handleReferralScheme(response.referralSchemeResponse) }
        runSafely("handleUserResponse") { handleUser(response.user) }
        runSafely("handlePastOrdersResponse") { handlePastOrdersResponse(response.pastOrders) }
        runSafely("handleUpcomingAppointmentsNbResponse") {
            handleUpcomingAppointmentsNumber(response.upcomingAppointmentsNumberResponse)
        }
        runSafely("handleValidateAddressResponse") { handleValidateAddress(response.validateAddress) }
        // Started on every successful home load; each emission or error updates the marketing
        // fields independently of the home data.
        runSafely("fetchMarketingMessage") {
            fetchMarketingMessage()
        }
    }

    private fun fetchMarketingMessage() {
        marketingMessageInteractor.observeHomeMessages()
            .subscribeObservable(
                {
                    handleMarketingMessageList(it)
                },
                {
                    handleMarketingMessageErrors(it)
                }
            )
            .launchIn(viewModelScope)
    }

    private fun handleMarketingMessageList(response: List<IterableMarketingMessage>) {
        handleMarketingMessages(response)
    }

    private fun handleMarketingMessageErrors(error: Throwable) {
        showMarketingMessageError(error)
    }

    /**
     * A null section is skipped; an empty or fully non-rebookable list still sets
     * RebookSuggestionsLoaded, with an empty rebookSuggestions list.
     */
    private fun handleRebookSuggestions(suggestions: GetOrdersResponse?) {
        suggestions ?: return
        viewState.updateValue {
            copy(
                loadState = LoadState.RebookSuggestionsLoaded,
                rebookSuggestions = suggestions.getOrders(false).filter { it.isRebookable() }
            )
        }
    }

    private fun handleUpcomingAppointmentsNumber(response: UpcomingAppointmentsNumberResponse?) {
        response ?: return
        AppLogger.logDebug(this.getClassName(), "nb upcoming appointments = ${response.total}")
        // The status chain runs asynchronously, so the count below is written right away and
        // nextAppointment may arrive later. A total of zero leaves any earlier nextAppointment in
        // place.
        if (response.total > 0) {
            fetchUpcomingAppointmentsNumber()
        }
        viewState.updateValue {
            copy(
                loadState = LoadState.Loaded,
                nbUpcomingAppointments = response.total
            )
        }
    }

    private fun handleValidateAddress(response: CheckLocationResponse?) {
        // A null response, or a missing city, country or service area, counts as not serviced and
        // clears errorCode.
        if (response?.city == null || response.country == null || response.serviceArea == null) {
            viewState.updateValue {
                copy(
                    loadState = LoadState.AddressNotServiced,
                    errorCode = null
                )
            }
        } else {
            // Built from the ids of the response's currency, city, service area and country, plus
            // the city timezone.
            val selectedAddress = SelectedLocation(
                currency = response.currency.id,
                timezone = response.city.timezone,
                serviceAreaId = response.serviceArea.id,
                cityId = response.city.id,
                countryId = response.country.id
            )
            viewState.updateValue {
                copy(
                    loadState = LoadState.LocationReady,
                    selectedAddress = selectedAddress
                )
            }
        }
    }

    private fun handleUser(user: User?) {
        user ?: return
        // Tags crash reports with the user id, then applies the user's home location and stores
        // the user.
        FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
        UserSessionHelper.applyLocation(user.homeCity, user.homeCountry, user.referalCurrency)
        preferencesManager.setLoggedInUser(user)
    }

    private fun handleReferralScheme(response: GetReferralSchemeResponse?) {
        response ?: return
        preferencesManager.setReferralSubtitle(response.referralScheme.subtitle)
        preferencesManager.setReferralShareText(response.referralScheme.sharingTextWithUrl)
        // Only the number of tiers is stored, not the tiers themselves.
        preferencesManager.setReferralNumberTiers(response.referralScheme.referralTiers.size)
    }

    private fun handlePastOrdersResponse(response: GetOrdersResponse?) {
        // Only the most recent order (the first in the list) can trigger a rating prompt; a null
        // response or empty list does nothing.
        val orders = response?.getOrders(false)
        if (orders?.isNotEmpty() == true) {
            // True when more than 12 hours have passed since the last mark; for example a mark 13
            // hours ago gives 46,800,000 > 43,200,000 ms.
            val canAsk: Boolean =
                Date().time - preferencesManager.getNoRatingBooking() > COUNTDOWN_MARK_NO_BOOKING
            orders.first().takeIf {
                OrderHelper.isReviewable(it) && canAsk
            }?.let { reviewableOrder ->
                preferencesManager.markNoRatingBooking()
                actionsFlow.updateValue { HomeAction.RateLastAppointment(reviewableOrder) }
            }
        }
    }

    private fun handleFetchNextAppointmentStatusSuccess(pair: Pair<AppointmentStatus, Order>) {
        // Only the arriving or late statuses set nextAppointment; any other status leaves the
        // state untouched and does not clear an earlier nextAppointment.
        when (pair.first) {
            AppointmentStatus.ALMOST_THERE,
            AppointmentStatus.BIT_LATE,
            AppointmentStatus.LATE -> {
                viewState.updateValue {
                    copy(
                        loadState = LoadState.Loaded,
                        nextAppointment = pair.second
                    )
                }
            }
            else -> {}
        }
    }

    private fun handleFetchNextAppointmentStatusFailure(error: Throwable) {
        showAppointmentStatusError(error)
    }

    private fun showAppointmentStatusError(error: Throwable) {
        AppLogger.logException(this.getClassName(), "error fetching appointment status", error)
        viewState.updateValue {
            // Resets loadState to Initial and keeps the parsed error code for the UI.
            copy(loadState = LoadState.Initial, errorCode = ResponseParser.parseErrorCode(error))
        }
    }

    private fun handleFetchHomeDataFailure(error: Throwable) {
        handleFetchHomeDataError(error)
    }

    private fun handleFetchHomeDataError(error: Throwable) {
        AppLogger.logException(this.getClassName(), "error fetching home data", error)
        // Checks run in order: HTTP 401 first, then the two server error codes, and anything else
        // falls through to the generic Error state.
        if (ResponseParser.parseStatusCode(error) == 401) {
            viewState.updateValue { copy(loadState = LoadState.Unauthorized) }
        } else if (ResponseParser.parseErrorCode(error) == "USER_ACCOUNT_BLOCKED") {
            viewState.updateValue { copy(loadState = LoadState.AccountBlocked) }
        } else if (ResponseParser.parseErrorCode(error) == "ADDRESS_NOT_SERVICED") {
            viewState.updateValue { copy(loadState = LoadState.AddressNotServiced) }
        } else {
            viewState.updateValue { copy(loadState = LoadState.Error) }
        }
    }

    private fun handleMarketingMessages(response: List<IterableMarketingMessage>) {
        // MarketingMessagesLoaded is set even when the converted list is empty;
        // NoMarketingMessages comes only from the error path.
        val marketingMessages = response.toMarketingMessages()
        viewState.updateValue {
            copy(
                loadState = LoadState.MarketingMessagesLoaded,
                marketingMessages = marketingMessages
            )
        }
    }

    private fun showMarketingMessageError(error: Throwable) {
        AppLogger.logException(
            this.getClassName(),
            "error fetching marketing message from iterable",
            error
        )
        error.printStackTrace()
        // Clears any earlier messages so that a failed stream shows none.
        viewState.updateValue {
            copy(
                loadState = LoadState.NoMarketingMessages,
                marketingMessages = listOf()
            )
        }
    }

    fun getViewStateLiveData(): LiveData<ViewState> {
        return viewStateLiveData
    }

    // Runs the block; any throwable is logged and tracked instead of being propagated.
    private fun runSafely(
        functionName: String,
        quickCode: () -> Unit
    ) {
        // Catches every Throwable, including Errors, so none reaches the Rx callback. The tracked
        // event carries the function name, the message and the full stack trace.
        try {
            quickCode()
        } catch (throwable: Throwable) {
            AppLogger.logError(
                "Error Catch in $functionName",
                "error : ${throwable.localizedMessage} "
            )
            trackingClient.trackEvent(
                StringResources.trackingErrorEvent,
                android.util.Pair("functionName", functionName),
                android.util.Pair("throwable", "${throwable.localizedMessage} \\/n ${throwable.stackTraceToString()}")
            )
        }
    }

    /**
     * Reads the current state directly; this is null until a status fetch has returned one of the
     * late statuses.
     */
    fun getNextAppointment(): Order? {
        return viewState.value?.nextAppointment
    }

    /**
     * Defaults describe the state before any response: Loading, empty lists, zero appointments and
     * no location or error.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Loading,
        val rebookSuggestions: List<Order> = listOf(),
        val nbUpcomingAppointments: Int = 0,
        val marketingMessages: List<MarketingMessage> = listOf(),
        val nextAppointment: Order? = null,
        val selectedAddress: SelectedLocation? = null,
        val errorCode: String? = null
    )

    init {
        /**
         * Registers the repository to be closed when the ViewModel is cleared, ending its
         * resources together with this screen.
         */
        addCloseable(marketingMessageInteractor)
    }

    companion object {
        /**
         * 12 × 60 × 60 × 1000 = 43,200,000 milliseconds, which is 12 hours and fits in an Int.
         */
        private const val COUNTDOWN_MARK_NO_BOOKING = 12 * 60 * 60 * 1000
    }

}
