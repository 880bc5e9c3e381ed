/*
 * Runs the two network calls behind the redeem screen and publishes their progress as State
 * values. Each call first sets Idle. Its callbacks then set Success or Failure on the matching
 * SingleLiveEvent, which the fragment observes through the read-only LiveData views. Subscriptions
 * are handed to addDisposable from BaseViewModel.
 */
package app.redeem

import androidx.lifecycle.LiveData
import api.ApiService
import app.base.BaseViewModel
import app.log.AppLogger
import app.startup.AppPlugin
import com.renrinex.base.data.network.responses.GetCreditsBalancesResponse
import app.fragment.ext.SingleLiveEvent
import com.mivobex.utils.State
import app.fragment.ext.subscribeMaybe
import retrofit2.Response

class RedeemViewModel(
    private val networkClient: AppPlugin,
    private val apiService: ApiService
) : BaseViewModel() {

    // **************************************************************************
    // region Properties
    // **************************************************************************

    private val mutableBalances = SingleLiveEvent<State<*>>()
    /**
     * Exposed as plain LiveData so only this class can publish balance states.
     */
    val balances: LiveData<State<*>> = mutableBalances

    private val mutableRedeemState = SingleLiveEvent<State<*>>()
    val redeemState: LiveData<State<*>> = mutableRedeemState

    // endregion

    // **************************************************************************
    // region Methods
    // **************************************************************************

    fun fetchCreditBalances() {
        // Idle is published before the request starts, and the fragment treats it as loading.
        mutableBalances.value = State.Idle

        addDisposable(
            apiService.creditBalances.subscribeMaybe(
                ::onBalancesResponse, ::onBalancesError
            )
        )
    }

    fun redeem(code: String) {
        mutableRedeemState.value = State.Idle

        addDisposable(
            apiService.redeemCredit(code).subscribeMaybe(
                ::onRedeemResponse, ::onRedeemError
            )
        )
    }

    // endregion

    // **************************************************************************
    // region Callbacks
    // **************************************************************************

    private fun onBalancesResponse(response: Response<GetCreditsBalancesResponse>) {
        // Success needs both a 2xx status and a body. A 2xx response with no body falls through to
        // Failure with a parsed error code.
        if (response.isSuccessful && response.body() != null) {
            val creditsBalances = response.body()!!.creditsBalances
            mutableBalances.value = State.Success(creditsBalances)
        }
        else {
            mutableBalances.value = State.Failure(networkClient.parseErrorCode(response))
        }
    }

    private fun onBalancesError(error: Throwable) {
        AppLogger.logException(
            TAG,
            "error while getting credits balances",
            error
        )

        // A thrown error produces a Failure with no error code, unlike an unsuccessful response.
        mutableBalances.value = State.Failure()
    }

    /**
     * The body is never read, so any 2xx response counts as a redeem and is published as
     * Success(Unit).
     */
    private fun onRedeemResponse(response: Response<*>) {
        if (!response.isSuccessful) {
            mutableRedeemState.value = State.Failure(networkClient.parseErrorCode(response))
            return
        }

        mutableRedeemState.value = State.Success(Unit)
    }

    private fun onRedeemError(error: Throwable) {
        AppLogger.logException(
            TAG,
            "error while redeeming",
            error
        )

        mutableRedeemState.value = State.Failure()
    }

    // endregion

    companion object Constants {
        /**
         * The fully qualified class name, used as the log tag.
         */
        private val TAG = RedeemViewModel::class.java.name
    }
}
