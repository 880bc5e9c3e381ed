/*
 * Drives three account actions through the user interactor and publishes their progress to
 * observers. Each public call first sets a loading state in viewState. It then subscribes to the
 * interactor's result and launches that work in viewModelScope. Failures are logged and turned
 * into an error load state that carries the error's code. Successes of treatment-report and
 * campaign sign-up calls are reported on the separate campaignState stream, while a redemption
 * success goes to viewState. Both streams start from their idle values.
 */
package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.AppLogger
import app.fragment.ext.subscribeMaybe
import app.rx.launchIn
import app.startup.errorCode
import com.renrinex.base.data.network.requests.UpdateAccountDetailsRequest
import com.renrinex.base.data.network.responses.RedeemResponse
import com.renrinex.base.models.SignupCampaign
import com.renrinex.base.models.User
import com.mivobex.data.network.interactors.AccountInteractor as UserInteractor
import com.mivobex.data.preferences.PreferencesManager

/**
 * State holder for account actions: enabling treatment reports, redeeming a referral code
 * and signing up for a campaign. Exposes a [ViewState] with the load state of these actions
 * and a separate [CampaignState] for their follow-up events.
 */
class AccountActionsViewModel(
    private val userInteractor: UserInteractor,
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * Starts from a default ViewState, so before any action runs observers see Idle with no
     * transaction and no error code.
     */
    private val mutableViewState = SingleLiveEvent(ViewState())
    val viewState: LiveData<ViewState> = mutableViewState

    /**
     * Updates here leave viewState untouched, and updates to viewState leave this stream
     * untouched.
     */
    private val mutableCampaignState = SingleLiveEvent<CampaignState>(CampaignState.Idle)
    val campaignState: LiveData<CampaignState> = mutableCampaignState

    /**
     * Every update copies the previous state. A field not named in copy stays set, so an errorCode
     * from a failed call is still present when a later action begins.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val transaction: RedeemResponse.Transaction? = null,
        val errorCode: String? = null
    )

    sealed interface CampaignState {
        object Idle : CampaignState
        object Cleared : CampaignState

        data class ShowSignUpCampaignSuccess(val signUpCampaign: SignupCampaign) : CampaignState
    }

    sealed interface LoadState {
        object Idle : LoadState

        // Generic loading states for each of the three actions.
        object EnablingTreatmentReports : LoadState
        object Redeeming : LoadState
        object SigningUp : LoadState

        // Success and error outcomes.
        object TreatmentReportsError : LoadState
        object RedeemSuccess : LoadState
        object RedeemError : LoadState
        object SignUpError : LoadState
    }

    /** Enables or disables treatment reports. */
    fun enableTreatmentReports(enabled: Boolean) {
        // Only loadState changes here. Any transaction or errorCode from earlier calls is carried
        // over.
        mutableViewState.updateValue { copy(loadState = LoadState.EnablingTreatmentReports) }

        // The flag is the only input to the request, so the same path serves both enabling and
        // disabling.
        val collectJob = userInteractor.updateAccountDetails(UpdateAccountDetailsRequest(enabled))
            .subscribeMaybe(::handleEnableTreatmentReportsSuccess, ::handleEnableTreatmentReportsFailure)
        collectJob.launchIn(viewModelScope)
    }

    private fun handleEnableTreatmentReportsFailure(error: Throwable) {
        AppLogger.logException(getClassName(), "error enabling treatment reports", error)
        mutableViewState.updateValue {
            // The code comes from the throwable through errorCode(), so observers can read it
            // without inspecting the exception.
            copy(loadState = LoadState.TreatmentReportsError, errorCode = error.errorCode())
        }
    }

    private fun handleEnableTreatmentReportsSuccess(user: User) {
        // The returned user is stored before observers hear of success, so anything that reads
        // preferences after Cleared sees the updated account.
        preferencesManager.setLoggedInUser(user)
        // Success is signalled only on campaignState, and viewState keeps loadState at
        // EnablingTreatmentReports.
        mutableCampaignState.updateValue { CampaignState.Cleared }
    }

    /** Redeems a referral code. */
    fun redeemCode(referralCode: String) {
        mutableViewState.updateValue { copy(loadState = LoadState.Redeeming) }

        val collectJob = userInteractor.redeemCode(referralCode)
            .subscribeMaybe(::handleRedeemCodeSuccess, ::handleRedeemCodeFailure)
        collectJob.launchIn(viewModelScope)
    }

    private fun handleRedeemCodeFailure(error: Throwable) {
        AppLogger.logException(getClassName(), "error redeeming code", error)
        mutableViewState.updateValue { copy(loadState = LoadState.RedeemError, errorCode = error.errorCode()) }
    }

    private fun handleRedeemCodeSuccess(transaction: RedeemResponse.Transaction) {
        // The transaction is stored together with RedeemSuccess, so one emission carries both the
        // outcome and its details.
        mutableViewState.updateValue { copy(loadState = LoadState.RedeemSuccess, transaction = transaction) }
    }

    /** Signs up for a campaign with the given email. */
    fun signUpForCampaign(signUpCampaign: SignupCampaign, email: String) {
        mutableViewState.updateValue { copy(loadState = LoadState.SigningUp) }

        val collectJob = userInteractor.submitSignupCampaignEmail(signUpCampaign, email)
            .subscribeMaybe({ showSignUpCampaign(signUpCampaign) }, ::handleSignUpForCampaignFailure)

        collectJob.launchIn(viewModelScope)
    }

    private fun handleSignUpForCampaignFailure(error: Throwable) {
        AppLogger.logException(getClassName(), "error signing up for campaign", error)
        // This follows the same pattern as the other failures: log the throwable, then set this
        // action's own error state with its code.
        mutableViewState.updateValue { copy(loadState = LoadState.SignUpError, errorCode = error.errorCode()) }
    }

    private fun showSignUpCampaign(signUpCampaign: SignupCampaign) {
        // Replaces whatever campaign event was pending, including Cleared from a treatment report
        // update.
        mutableCampaignState.updateValue { CampaignState.ShowSignUpCampaignSuccess(signUpCampaign) }
    }
}
