/*
 * Drives account verification. verifyAccount sends the token, and a successful response with a
 * body has its user and token saved through UserSessionHelper; only after that save completes are
 * the addresses fetched. sendVerificationCode starts a 60-second countdown and requests a new
 * code, and it stops the countdown if that request fails. Results go into three SingleLiveEvent
 * fields that the UI reads through read-only LiveData getters, and every Rx subscription is passed
 * to addDisposable.
 */
package account

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import api.ApiService
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeCompletable
import app.fragment.ext.subscribeMaybe
import app.log.AppLogger
import app.session.UserSessionHelper
import app.startup.AppPlugin
import com.mivobex.utils.State
import app.base.BaseViewModel
import com.renrinex.base.data.network.requests.VerifyAccountRequest
import com.renrinex.base.data.network.responses.GetAddressesResponse
import com.renrinex.base.data.network.responses.UserSessionResponse
import retrofit2.Response

class AccountViewModel(
    private val networkClient: AppPlugin,
    private val apiService: ApiService
) : BaseViewModel() {
    /**
     * Holds the latest countdown so cancelCountdown can stop it. It stays null until
     * sendVerificationCode first runs.
     */
    private var timer: CountDownTimer? = null
    private val loginState = SingleLiveEvent<State<*>>()
    private val addressesState = SingleLiveEvent<State<*>>()
    private val countdownSeconds = SingleLiveEvent<Int>()

    val loginStateLive: LiveData<State<*>> get() = loginState
    val addressesStateLive: LiveData<State<*>> get() = addressesState
    val countdownSecondsLive: LiveData<Int> get() = countdownSeconds

    // One-minute countdown, published once per second.
    private fun startCountdown() {
        timer = object : CountDownTimer(60000L, 1000L) {

            override fun onFinish() {
                countdownSeconds.value = 0
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59400 ms left publishes 59 and 999 ms publishes
                // 0.
                countdownSeconds.value = (millisUntilFinished / 1000).toInt()
            }
        }
        timer?.start()
    }

    private fun cancelCountdown() {
        // onFinish is called by hand so observers see 0, because cancel() on its own does not
        // invoke onFinish.
        timer?.onFinish()
        timer?.cancel()
    }

    /**
     * Reached only after the session completable finishes, so the addresses are requested once the
     * user and token are saved.
     */
    private fun onSessionSaved() {
        loadAddresses()
    }

    private fun onLoginError(error: Throwable) {
        loginState.value = State.Failure()
    }

    private fun completeLogin(response: UserSessionResponse) {
        // Saves the returned user and token. A failed save publishes a bare Failure on loginState
        // and never loads addresses.
        val request = UserSessionHelper.login(response.user, response.token)
        addDisposable(
            request.subscribeCompletable(
                onComplete = ::onSessionSaved,
                onError = ::onLoginError
            )
        )
    }

    private fun handleVerifyResponse(response: Response<UserSessionResponse>) {
        val body = response.body()
        // Login continues only when isSuccessful() is true and a body is present. Any other response becomes
        // a Failure carrying the parsed error.
        if (response.isSuccessful() && body != null) {
            completeLogin(body)
        } else {
            loginState.value = State.Failure(networkClient.parseErrorCode(response))
        }
    }

    private fun handleVerifyError(error: Throwable) {
        loginState.value = State.Failure()
    }

    fun verifyAccount(userId: String, verifyToken: String) {
        // Idle is published before the request starts, so a new attempt replaces any earlier
        // result.
        loginState.value = State.Idle
        val request = apiService.verifyUser(userId, VerifyAccountRequest(verifyToken))
        addDisposable(
            request.subscribeMaybe(
                onSuccess = ::handleVerifyResponse,
                onError = ::handleVerifyError
            )
        )
    }

    private fun handleAddressesResponse(response: Response<GetAddressesResponse>) {
        val body = response.body()
        // Follows the same rule as the verify response: Success needs both isSuccessful() and a
        // non-null body.
        if (response.isSuccessful() && body != null) {
            addressesState.value = State.Success(body.addresses)
        } else {
            addressesState.value = State.Failure(networkClient.parseErrorCode(response))
        }
    }

    private fun handleAddressesError(error: Throwable) {
        AppLogger.logException(TAG, "error while retrieving addresses", error)
        // Transport errors are logged with TAG and give a Failure with no parsed code.
        addressesState.value = State.Failure()
    }

    private fun loadAddresses() {
        addressesState.value = State.Idle
        val request = apiService.getAddresses()
        addDisposable(
            request.subscribeMaybe(
                onSuccess = ::handleAddressesResponse,
                onError = ::handleAddressesError
            )
        )
    }

    fun sendVerificationCode(userId: String) {
        // The countdown starts before the request is sent, so it runs while the request is
        // pending. Only the failure paths below stop it early.
        startCountdown()
        val request = apiService.refreshUserVerification(userId)
        addDisposable(
            request.subscribeMaybe(
                onSuccess = ::handleCodeRequest,
                onError = ::handleCodeRequestError
            )
        )
    }

    private fun handleCodeRequest(response: Response<*>) {
        // Only a response where isSuccessful() is false stops the countdown and reports a failure. Otherwise
        // the countdown keeps running and loginState is left unchanged.
        if (!response.isSuccessful()) {
            cancelCountdown()
            loginState.value = State.Failure(networkClient.parseErrorCode(response))
        }
    }

    private fun handleCodeRequestError(error: Throwable) {
        cancelCountdown()
        loginState.value = State.Failure()
    }

    companion object {
        /**
         * The fully qualified class name, used as the log tag in handleAddressesError.
         */
        private val TAG = AccountViewModel::class.java.name
    }

}
