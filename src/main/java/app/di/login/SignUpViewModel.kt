/*
 * signUp builds a SignUpRequest from the form values, sends it through apiService, and reports the
 * outcome in performSignUpState. The state is Idle while the call runs, then Success once
 * saveSession accepts the returned user and token, and Failure otherwise. trackLoginMethod and
 * proceedWithoutAccount pass straight through to the base class.
 */
package app.di.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import api.ApiService
import app.fragment.ext.subscribeMaybe
import app.login.BaseViewModel
import app.startup.AppPlugin
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.mivobex.utils.State
import com.renrinex.base.data.network.requests.SignUpRequest

/**
 * The sign-up form's view model: creates the account, stores its session, then loads the
 * user's addresses like every login.
 */
class SignUpViewModel(
    loginManager: LoginManager,
    callbackManager: CallbackManager,
    trackingClient: AnalyticsTracker,
    private val networkClient: AppPlugin,
    private val apiService: ApiService
) : BaseViewModel(callbackManager, loginManager, trackingClient, apiService, networkClient) {

    private val signUpData = MutableLiveData<State<*>>()
    val performSignUpState: LiveData<State<*>> = signUpData

    fun trackLoginMethod(method: LoginMethod) = loginWith(method)

    fun proceedWithoutAccount() = skipSignIn()

    fun signUp(
        name: String,
        email: String,
        password: String,
        cityId: String,
        telephone: String,
        acceptedMarketingOptIn: Boolean,
        acceptedTerms: Boolean,
        autoOptedIn: Boolean
    ) {
        // Reset before each request so an earlier Success or Failure is not read as the result of
        // this attempt.
        signUpData.value = State.Idle
        // The request takes email and password before name, unlike this method's parameter order;
        // passing the arguments in the method's order would send the name as the email.
        addDisposable(apiService.signUp(SignUpRequest(email, password, name, cityId, telephone,
            acceptedMarketingOptIn, acceptedTerms, autoOptedIn)).subscribeMaybe({ response ->
            val body = response.body()
            // A successful status with a null body falls to the else branch and reports the parsed
            // error code. Only the success path waits on saveSession, whose own callbacks choose
            // Success or a plain Failure.
            if (response.isSuccessful && body != null) {
                saveSession(body.user, body.token, { signUpData.value = State.Success(Unit) },
                    { signUpData.value = State.Failure() })
            } else {
                signUpData.value = State.Failure(networkClient.parseErrorCode(response))
            }
        }, { signUpData.value = State.Failure() }))
    }
}
