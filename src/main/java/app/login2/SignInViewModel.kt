/*
 * Runs email sign-in and reports progress through a single LiveData of State values.
 * signInWithEmail posts Idle, calls the sign-in endpoint and routes the response. A successful
 * body is saved as a session and only then reported as Success, while HTTP errors and exceptions
 * become Failure. A 403 that parses as an unverified account goes to the base class's
 * verify-account state instead.
 */
package app.login2

import androidx.lifecycle.LiveData
import analytics.AnalyticsTracker
import api.ApiService
import app.fragment.ext.SingleLiveEvent
import com.mivobex.utils.State
import app.fragment.ext.subscribeMaybe
import app.log.AppLogger
import app.login.BaseViewModel
import retrofit2.Response
import app.startup.AppPlugin
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.renrinex.base.data.network.requests.SignInRequest
import com.renrinex.base.data.network.responses.UserSessionResponse
import com.renrinex.base.models.VerifyAccountParams

class SignInViewModel constructor(loginManager: LoginManager,
                                  trackingClient: AnalyticsTracker,
                                  callbackManager: CallbackManager,
                                  private val networkClient: AppPlugin,
                                  private val apiService: ApiService) : BaseViewModel(callbackManager,
        loginManager,
        trackingClient,
        apiService,
        networkClient) {

    private val _state = SingleLiveEvent<State<*>>()
    val getStateLiveData: LiveData<State<*>> = _state

    fun signInWithEmail(email: String, password: String) {
        _state.value = State.Idle
        addDisposable(apiService.signIn(SignInRequest(email = email, password = password))
                .subscribeMaybe({ response -> handleSignInResponse(response) },
                        { error -> logSignInFailure(error) }))
    }

    /**
     * When a 403 yields verification data, _state receives nothing more, so the screen stays in
     * the Idle state set earlier. A 403 that cannot be parsed becomes a Failure without an error
     * code, and any other status carries the code parsed from the response.
     */
    private fun handleSignInError(response: Response<*>) {
        when {
            response.code() == 403 -> {
                networkClient.parseVerifyAccountError(response)?.let { result ->
                    // Send data to View
                    getVerifyAccountState().value = VerifyAccountParams(result.userId, result.phoneLast4)
                } ?: run {
                    _state.value = State.Failure()
                }
            }
            else -> _state.value = State.Failure(networkClient.parseErrorCode(response))
        }
    }

    /**
     * Success is posted only from the saveSession success callback, so the screen moves on only
     * after saving reports success.
     */
    private fun handleSession(result: UserSessionResponse) =
            saveSession(result.user, result.token, this::onSessionSaved,
                    this::logSignInError)

    private fun onSessionSaved() {
        // Send data to View
        _state.value = State.Success(Unit)
    }

    private fun logSignInError(error: Throwable) {
        AppLogger.logException(TAG, "error while signing in", error)
        _state.value = State.Failure()
    }

    private fun handleSignInResponse(response: Response<UserSessionResponse>) =
            when {
                // A successful status with an empty body is treated as an error and goes to
                // handleSignInError.
                response.isSuccessful && response.body() != null -> {
                    response.body()?.let { result -> handleSession(result) }
                }
                else -> handleSignInError(response)
            }

    /**
     * Errors raised by the request itself end here, as opposed to a response with an error status.
     */
    private fun logSignInFailure(error: Throwable) {
        AppLogger.logException(TAG, "error while signing in", error)
        _state.value = State.Failure()
    }

    companion object {
        private val TAG = SignInViewModel::class.java.name
    }

}
