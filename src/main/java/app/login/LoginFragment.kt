/*
 * Base login screen that watches three view-model streams and turns each state into loading
 * dialogs, error messages, navigation or the Facebook flow. Loaded cities carry a login method
 * that picks the next step: either a city picker, whose confirmation stores the choices on the
 * view model and starts Facebook login, or the onSignUpSetup hook. The Facebook result comes back
 * through onActivityResult into callbackManager, so callbackManager and loginManager must both be
 * assigned before those paths run.
 */
package app.login

import android.content.Intent
import android.util.Pair
import app.fragment.ext.observeLiveData
import app.resources3.StringResources
import app.ui.BaseFragment
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.renrinex.base.models.City
import com.renrinex.base.models.VerifyAccountParams
import com.mivobex.ui.features.login.verify.VerifyAccountFragment
import com.mivobex.utils.State

abstract class LoginFragment<VB : androidx.viewbinding.ViewBinding>(
    contentLayoutId: Int
) : BaseFragment<VB>(contentLayoutId) {

    companion object {
        private val FACEBOOK_PERMISSIONS = listOf("email", "public_profile")
    }

    abstract fun getViewModel(): BaseViewModel

    /**
     * Must be assigned before a city is confirmed, or the lateinit access throws.
     */
    lateinit var loginManager: LoginManager

    /**
     * Must be assigned before any activity result arrives, since onActivityResult always forwards
     * to it.
     */
    lateinit var callbackManager: CallbackManager

    abstract fun onFacebookSignInSuccess()

    override fun onViewReady() {
        observeLiveData(getViewModel().cities, ::observeGetCities)
        observeLiveData(getViewModel().verifyAccount, ::showVerifyAccountScreen)
        observeLiveData(getViewModel().facebookSignIn, ::observePerformSignInWithFacebook)
    }

    /**
     * Idle and Loading both keep the loading dialog up; only Failure and Success dismiss it.
     */
    private fun observeGetCities(state: State<*>) {
        when (state) {
            is State.Idle, is State.Loading -> showLoading(StringResources.loadingCities)
            is State.Failure -> {
                hideDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
            is State.Success<*> -> {
                hideDialog()
                onCitiesLoaded(state)
            }
        }
    }

    private fun observePerformSignInWithFacebook(state: State<*>) {
        when (state) {
            is State.Idle, is State.Loading -> showLoading(StringResources.signingInWithFacebook)
            is State.Failure -> {
                hideDialog()
                // A resource error is preferred, and the error code message is the fallback.
                if (state.errorRes != null) {
                    showErrorRes(state.errorRes)
                } else {
                    showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
                }
            }
            is State.Success<*> -> onFacebookSignInSuccess()
        }
    }

    private fun onCitiesLoaded(state: State.Success<*>) {
        // The payload is expected to be a Pair of the city list and the login method.
        val data = state.data as android.util.Pair<List<City>, BaseViewModel.LoginMethod>
        // A null login method ends here with nothing shown, and the caller has already hidden the
        // dialog.
        when (data.second ?: return) {
            BaseViewModel.LoginMethod.FACEBOOK_LOGIN ->
                showCitySelection(data.first)

            BaseViewModel.LoginMethod.SIGN_UP_SETUP ->
                onSignUpSetup()

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to the sign-up setup case.
     */
    open fun onSignUpSetup() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun showCitySelection(cities: List<City>) {
        val cityPicker = CityPickerFragment.newInstance(cities)
        cityPicker.setCallback(object : CityPickerFragment.CityListener() {
            override fun onCityConfirmed(city: City, acceptMarketingCommunications: Boolean) {
                // City id and the offers answer are stored before Facebook login starts, so
                // they are set when the sign-in result arrives.
                getViewModel().cityId = city.id
                getViewModel().acceptMarketingCommunications = acceptMarketingCommunications
                loginManager.logInWithReadPermissions(this@LoginFragment, FACEBOOK_PERMISSIONS)
            }
        })
        cityPicker.showSafely(parentFragmentManager)
    }

    /**
     * Closes any open dialog before navigating to the verification screen.
     */
    private fun showVerifyAccountScreen(params: VerifyAccountParams) {
        hideDialog()
        goTo(VerifyAccountFragment.newInstance(params))
    }
}
