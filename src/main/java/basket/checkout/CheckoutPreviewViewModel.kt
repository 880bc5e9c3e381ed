/*
 * Holds the checkout preview screen's state and runs three remote calls: loading the basket
 * preview, reading the user's phone status and verifying a phone number. Results land in two
 * SingleLiveEvent holders. basketState keeps one ViewState whose loadState names the latest
 * outcome, and phoneState carries one-off ActionState steps. Each public call starts an Rx request
 * through an interactor and sends success and error to private extension handlers. Those handlers
 * build the next state with copy inside updateValue, and failures are logged with their parsed
 * error code stored beside the failed LoadState.
 */
package basket.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrinex.base.data.network.responses.basket.CheckoutPreview
import com.renrinex.base.data.network.responses.basket.CheckoutPreviewResponse
import com.renrinex.base.data.network.responses.basket.OperatorPartner
import com.renrinex.base.models.CountryPhonePrefix
import com.renrinex.base.models.VerifyAccountParams
import com.renrinex.base.models.phone.PhoneStatus
import com.mivobex.data.network.interactors.AccountInteractor
import com.mivobex.data.network.interactors.BasketApiRepository
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.fragment.ext.subscribeMaybe
import app.startup.ResponseParser
import app.livedata.updateValue
import app.log.AppLogger
import app.rx.addTo

class CheckoutPreviewViewModel(
    private val userInteractor: AccountInteractor,
    private val basketInteractor: BasketApiRepository
) : ViewModel() {

    /**
     * Starts from a default ViewState, so loadState is Idle and previews is empty before any call.
     */
    private val basketState = SingleLiveEvent(ViewState())
    val basketStateFlow: LiveData<ViewState> = basketState

    private val phoneState: MutableLiveData<ActionState> =
        SingleLiveEvent<ActionState>(ActionState.Initial)
    val phoneStateFlow: LiveData<ActionState> = phoneState

    val countryPrefixes: Map<String, String> = CountryPhonePrefix.getMap()

    private fun CheckoutPreviewResponse.handleBasketPreview() {
        // Only loadState, previews and operatorPartner change here, so an errorCode or phoneStatus
        // from an earlier call stays in the state.
        basketState.updateValue { applyBasketPreview(this@handleBasketPreview) }
        // Every successful basket load also moves the phone flow to Reset, whatever ActionState it
        // held before.
        phoneState.updateValue { resetPhoneState() }
    }

    private fun ViewState.applyBasketPreview(response: CheckoutPreviewResponse) =
        copy(
            loadState = LoadState.BasketLoaded,
            previews = response.services,
            operatorPartner = response.operatorPartner
        )

    private fun ActionState.resetPhoneState() =
        ActionState.Reset

    private fun Throwable.onBasketPreviewError() {
        AppLogger.logException(this@CheckoutPreviewViewModel.getClassName(), "error fetching basket preview", this)
        // previews keeps its last value, so a failed reload leaves the earlier list in the state
        // next to BasketFailed.
        basketState.updateValue { applyBasketError(this@onBasketPreviewError) }
    }

    private fun ViewState.applyBasketError(throwable: Throwable) =
        copy(
            loadState = LoadState.BasketFailed,
            errorCode = ResponseParser.parseError(throwable)
        )

    // Returns the first country entry whose dialling prefix starts the given number.
    fun findCountryPrefix(phoneNumber: String): Map.Entry<String, String>? {
        // Entries are tried in the map's iteration order and the first match wins. If both "1" and
        // "12" were values, "1234" would return whichever entry comes first.
        for (prefix in countryPrefixes.entries) {
            if (phoneNumber.startsWith(prefix.value)) {
                return prefix
            }
        }
        // Reached when no prefix matches, including for an empty map.
        return null
    }

    /**
     * The subscription is added to viewModelScope, so it belongs to this view model's scope.
     */
    fun fetchPhoneStatus() {
        userInteractor
            .getPhoneStatus()
            .subscribeMaybe(
                onSuccess = { status -> status.onPhoneStatusLoaded() },
                onError = { throwable -> throwable.onPhoneStatusError() }
            )
            .addTo(viewModelScope)
    }

    private fun PhoneStatus.onPhoneStatusLoaded() {
        basketState.updateValue { applyPhoneStatus(this@onPhoneStatusLoaded) }
    }

    /**
     * Replaces loadState, so a screen that was at BasketLoaded now reads PhoneStatusLoaded, while
     * previews stay as they were.
     */
    private fun ViewState.applyPhoneStatus(status: PhoneStatus) =
        copy(
            loadState = LoadState.PhoneStatusLoaded,
            phoneStatus = status
        )

    private fun Throwable.onPhoneStatusError() {
        AppLogger.logException(this@CheckoutPreviewViewModel.getClassName(), "error fetching phone status", this)
        basketState.updateValue { applyPhoneStatusError(this@onPhoneStatusError) }
    }

    private fun ViewState.applyPhoneStatusError(throwable: Throwable) =
        copy(
            loadState = LoadState.PhoneStatusFailed,
            errorCode = ResponseParser.parseError(throwable)
        )

    fun verifyPhoneNumber(phoneNumber: String) {
        // Moves loadState to Cleared before the request, so an earlier failure or load state is
        // not shown again while verification runs.
        basketState.updateValue { copy(loadState = LoadState.Cleared) }
        userInteractor.verifyPhoneNumber(phoneNumber)
            .subscribeMaybe(
                onSuccess = { params -> params.verifyPhone() },
                onError = { error -> error.onSetPhoneError() }
            )
            .addTo(viewModelScope)
    }

    private fun VerifyAccountParams.verifyPhone() {
        // Success goes to phoneState, not basketState, and carries the returned params for the
        // next step.
        phoneState.updateValue { applyVerifyParams(this@verifyPhone) }
    }

    private fun ActionState.applyVerifyParams(params: VerifyAccountParams) =
        ActionState.VerifyPhone(params)

    private fun Throwable.onSetPhoneError() {
        AppLogger.logException(this@CheckoutPreviewViewModel.getClassName(), "error setting user phone", this)
        // A verification failure is reported through basketState as SetPhoneFailed, not through
        // phoneState.
        basketState.updateValue { applySetPhoneError(this@onSetPhoneError) }
    }

    private fun ViewState.applySetPhoneError(throwable: Throwable) =
        copy(
            loadState = LoadState.SetPhoneFailed,
            errorCode = ResponseParser.parseError(throwable)
        )

    fun loadBasketPreview() {
        // BasketLoading is set before the request, and the handlers then replace it with
        // BasketLoaded or BasketFailed.
        basketState.updateValue { applyLoadingBasket() }
        basketInteractor.getCheckoutPreview()
            .subscribeMaybe(
                onSuccess = { response -> response.handleBasketPreview() },
                onError = { error -> error.onBasketPreviewError() }
            )
            .addTo(viewModelScope)
    }

    private fun ViewState.applyLoadingBasket() =
        copy(loadState = LoadState.BasketLoading)

    /**
     * One snapshot of the screen. Each handler copies it, so fields not named in a copy call keep
     * their previous values.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val previews: List<CheckoutPreview> = emptyList(),
        val operatorPartner: OperatorPartner? = null,
        val phoneStatus: PhoneStatus? = null,
        val errorCode: String? = null
    )

    /**
     * Only one of these is held at a time, and it records the most recent step, whichever of the
     * calls produced it.
     */
    sealed interface LoadState {
        object PhoneStatusFailed : LoadState
        object BasketFailed : LoadState
        object SetPhoneFailed : LoadState
        object PhoneStatusLoaded : LoadState
        object BasketLoaded : LoadState
        object BasketLoading : LoadState
        object Idle : LoadState
        object Cleared : LoadState
    }

    /**
     * Initial holds until the first basket load, Reset follows each successful basket load, and
     * VerifyPhone carries the params from a successful verification.
     */
    sealed interface ActionState {
        object Reset : ActionState
        object Initial : ActionState
        data class VerifyPhone(val params: VerifyAccountParams) : ActionState
    }
}
