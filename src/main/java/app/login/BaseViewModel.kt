package app.login

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import api.ApiService
import app.fragment.ext.subscribeMaybe
import app.session.UserSessionHelper
import app.startup.AppPlugin
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.mivobex.utils.State
import com.renrinex.base.data.network.requests.SignInWithFacebookRequest
import com.renrinex.base.models.City
import com.renrinex.base.models.SignupMetaData
import com.renrinex.base.models.User
import com.renrinex.base.models.VerifyAccountParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Base of the sign-in and sign-up view models: loads the cities a login method needs, signs in
 * with the token Facebook reports through the callback manager, stores the session, and loads the
 * signed-in user's addresses.
 */
abstract class BaseViewModel(
    private val callbackManager: CallbackManager,
    private val loginManager: LoginManager,
    trackingClient: AnalyticsTracker,
    private val apiService: ApiService,
    private val networkClient: AppPlugin
) : app.base.BaseViewModel() {

    enum class LoginMethod { FACEBOOK_LOGIN, SIGN_UP_SETUP }

    /** The city picked before a Facebook sign-in, and whether its sheet's offers box accepts offers. */
    var cityId: String? = null
    var acceptMarketingCommunications: Boolean = false

    /** The cities loaded last. */
    var loadedCities: List<City> = emptyList()
        private set

    private val citiesData = MutableLiveData<State<*>>()
    val cities: LiveData<State<*>> = citiesData

    private val verifyAccountData = MutableLiveData<VerifyAccountParams>()
    val verifyAccount: LiveData<VerifyAccountParams> = verifyAccountData

    private val facebookData = MutableLiveData<State<*>>()
    val facebookSignIn: LiveData<State<*>> = facebookData

    private val addressData = MutableLiveData<State<*>>()
    val addressState: LiveData<State<*>> = addressData

    init {
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = signInWithFacebook(result.accessToken.token)

            override fun onCancel() {}

            override fun onError(error: FacebookException) {
                facebookData.value = State.Failure()
            }
        })
    }

    fun getVerifyAccountState(): MutableLiveData<VerifyAccountParams> = verifyAccountData

    fun getAddressLiveData(): LiveData<State<*>> = addressData

    /**
     * Loads the cities, then hands them on with the method: Facebook sign-in asks for a city
     * first, sign-up lets its city picker open.
     */
    fun loginWith(method: LoginMethod) {
        citiesData.value = State.Idle
        addDisposable(apiService.cities.subscribeMaybe({ response ->
            val body = response.body()
            if (response.isSuccessful && body != null) {
                loadedCities = body.cities
                citiesData.value = State.Success(Pair.create(body.cities, method))
            } else {
                citiesData.value = State.Failure(networkClient.parseErrorCode(response))
            }
        }, { citiesData.value = State.Failure() }))
    }

    /** Loads the signed-in user's addresses, which end the login. */
    fun skipSignIn() {
        addressData.value = State.Idle
        addDisposable(apiService.addresses.subscribeMaybe({ response ->
            val body = response.body()
            addressData.value = if (response.isSuccessful && body != null) State.Success(body.addresses)
            else State.Failure(networkClient.parseErrorCode(response))
        }, { addressData.value = State.Failure() }))
    }

    /** Stores the user and the session token, then calls onSaved (or onError) on the main thread. */
    protected fun saveSession(user: User, token: String, onSaved: () -> Unit, onError: (Throwable) -> Unit) {
        addDisposable(UserSessionHelper.login(user, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSaved() }, { onError(it) }))
    }

    private fun signInWithFacebook(token: String) {
        facebookData.value = State.Idle
        addDisposable(apiService.signInWithFacebook(SignInWithFacebookRequest(token, cityId, SignupMetaData(acceptMarketingCommunications)))
            .subscribeMaybe({ response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    saveSession(body.user, body.token, { facebookData.value = State.Success(Unit) },
                        { facebookData.value = State.Failure() })
                } else {
                    facebookData.value = State.Failure(networkClient.parseErrorCode(response))
                }
            }, { facebookData.value = State.Failure() }))
    }

    override fun onCleared() {
        loginManager.unregisterCallback(callbackManager)
        super.onCleared()
    }
}
