/*
 * Runs the email and Facebook sign-in screen. Once the view is ready it subscribes to two LiveData
 * streams of SignInViewModel, one for the sign-in result and one for addresses, and wires the
 * form's clicks and the Enter key. Input is checked locally before the view model is asked to sign
 * in. Idle shows a loading dialog, Failure shows a snackbar, and Success or a Facebook success
 * leads to proceedToHome. The incognito flag in the fragment arguments decides where proceedToHome
 * goes next.
 */
package app.login2

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import app.booking4.CheckoutFragment
import chat4.AppointmentChatFragment
import com.mivobex.utils.State
import com.mivobex.utils.State.Failure
import com.mivobex.utils.State.Idle
import com.mivobex.utils.State.Success
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.log.Validator
import app.log.Validator.ValidationResult2
import app.log.ViewUtils
import app.login.LoginFragment as BaseLoginFragment
import app.login.BaseViewModel
import resetpassword.ResetPasswordFragment
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.binding.FormScreenBinding2
import app.ui.help.HelpFragment
import com.mivobex.ui.features.login.LoginActivity

class LoginFragment : BaseLoginFragment<FormScreenBinding2>(ResourceIds.loginLayout) {

    // region Private properties

    private val viewModel by viewModels<SignInViewModel>()

    // endregion

    // region BaseLoginFragment methods

    override fun createBinding(view: View) = FormScreenBinding2.bind(view)
    override fun getScreenId(): Int? = StringResources.loginScreenName

    override fun initViews() {
        // Inject dependencies
        getRepositoryComponent().injectLogin(this)
    }

    override fun onViewReady() {
        super.onViewReady()

        // Subscribe live data streams
        observeLiveData(this@LoginFragment, viewModel.getStateLiveData,
                this@LoginFragment::observePerformSignIn)
        observeLiveData(this@LoginFragment, viewModel.getAddressLiveData(),
                this@LoginFragment::observeGetAddress)

        // Bind views
        with(binding) {
            // Only the password field listens for keys, so Enter there submits the form the same
            // way button2 does.
            input2.setOnKeyListener { view, keyCode, keyEvent -> handleEnterKey(view, keyCode, keyEvent) }
            backButton.setOnClickListener { onCloseClick(it) }
            label4.setOnClickListener { openRegistration(it) }
            label3.setOnClickListener { openRecovery(it) }
            label1.setOnClickListener { openTerms(it) }
            label2.setOnClickListener { openHelp(it) }
            button1.setOnClickListener { onFacebookLoginClick(it) }
            button2.setOnClickListener { onSubmitClick(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard on pause so it does not stay open over the next screen.
        ViewUtils.hideKeyboard(context, view)
    }

    /**
     * After a Facebook sign-in this goes straight to the post-login flow.
     */
    override fun onFacebookSignInSuccess() {
        proceedToHome()
    }

    override fun getViewModel(): BaseViewModel = viewModel

    // endregion

    // region Observers

    private fun observePerformSignIn(state: State<*>) = handlePerformSignInState(state)

    private fun observeGetAddress(state: State<*>) = handleAddressState(state)

    /**
     * Only Success and Failure are handled, and any other state such as Idle is ignored, so this
     * observer never opens a loading dialog. On Success the state data is cast to a list and
     * passed to LoginActivity together with the host activity.
     */
    private fun handleAddressState(state: State<*>) {
        when {
            state is Success<*> -> {
                hideDialog()
                LoginActivity.finishWithAddresses(requireActivity(), state.data as List<*>)
            }
            state is Failure -> {
                hideDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
        }
    }

    /**
     * Idle is the first value the view model posts when an email sign-in starts, so it opens the
     * loading dialog. Success and Failure both close it, Success through proceedToHome.
     */
    private fun handlePerformSignInState(state: State<*>) {
        when {
            state is Success<*> -> proceedToHome()
            state is Idle -> showLoading(StringResources.signingIn)
            state is Failure -> {
                hideDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
        }
    }

    // endregion

    // region View triggered methods

    private fun handleEnterKey(view: View, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Only the key-down half of Enter triggers sign-in and is consumed. The matching key-up
        // and every other key return false, so the field still handles them.
        when {
            keyEvent?.action == KeyEvent.ACTION_DOWN -> {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        validateAndSignIn()
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun onCloseClick(view: View) {
        popBackStack()
    }

    private fun openRegistration(view: View) {
        goTo(HelpFragment.newInstance())
        // Registration, recovery, terms and Facebook clicks each log a tracking event, but the
        // help link does not.
        trackingClient.trackEvent(StringResources.eventRegistrationClick)
    }

        private fun openRecovery(view: View) {
        goTo(ResetPasswordFragment.newInstance())
        trackingClient.trackEvent(StringResources.eventRecoveryClick)
    }

    private fun openTerms(view: View) {
        goTo(AppointmentChatFragment.newInstance())
        trackingClient.trackEvent(StringResources.eventTermsClick)
    }

    private fun openHelp(view: View) {
        goTo(HelpFragment.newInstance())
    }

    private fun onFacebookLoginClick(view: View) {
        viewModel.loginWith(BaseViewModel.LoginMethod.FACEBOOK_LOGIN)
        trackingClient.trackEvent(StringResources.eventFacebookLoginClick)
    }

    private fun onSubmitClick(view: View) = validateAndSignIn()

    /**
     * The email is trimmed but the password is used exactly as typed. A request is sent only when
     * both fields pass; otherwise each field gets its own error text. For example, emailResult
     * EMPTY with passwordResult SUCCESS puts the empty-email error on input1, clears input2's
     * error and sends nothing. A password INVALID result has no message here and leaves the
     * field's previous error in place.
     */
    private fun validateAndSignIn() {

        ViewUtils.hideKeyboard(context, binding.input2)

        val email: String = binding.input1.text.toString().trim()
        val password: String = binding.input2.text.toString()
        val emailResult = Validator.validateNotEmpty(email)
        val passwordResult = Validator.validateNotEmpty(password)

        when {
            (emailResult === ValidationResult2.SUCCESS &&
                    passwordResult === ValidationResult2.SUCCESS) -> {
                binding.input1.error = null
                binding.input2.error = null
                viewModel.signInWithEmail(email, password)
            }
            else -> {
                // Update View with errors
                when (emailResult) {
                    ValidationResult2.EMPTY -> binding.input1.error = getString(StringResources.errorEmailEmpty)
                    ValidationResult2.INVALID -> binding.input1.error = getString(StringResources.errorEmailInvalid)
                    ValidationResult2.SUCCESS -> binding.input1.error = null
                    else -> {}
                }
                when (passwordResult) {
                    ValidationResult2.EMPTY -> binding.input2.error = getString(StringResources.errorPasswordEmpty)
                    ValidationResult2.SUCCESS -> binding.input2.error = null
                    else -> {}
                }
            }
        }
    }

    // endregion

    // region Helper methods

    private fun proceedToHome() {
        // The loading dialog is closed in both branches. In incognito mode the user is initialised
        // for tracking and two back stack entries are popped before checkout is opened; otherwise
        // the view model's skipSignIn takes over.
        hideDialog()

        when {
            isInIncognitoMode -> {
                trackingClient.initUser(context)
                popBackStack()
                popBackStack()
                goTo(CheckoutFragment.newInstance())
            }
            else -> viewModel.skipSignIn()
        }
    }

    /**
     * The key must match the one written in newInstance. requireArguments throws if the fragment
     * has no arguments, and newInstance always supplies them.
     */
    private val isInIncognitoMode: Boolean
        get() = requireArguments().getBoolean("argument_is_in_incognito_mode")

    // endregion

    companion object LoginFragmentFactory {

        // JvmStatic lets Java callers reach this without the companion name; it always builds the
        // non-incognito variant.
        @JvmStatic
        fun newDefaultInstance() = newInstance()

        fun newInstance(isInIncognitoMode: Boolean = false): LoginFragment =
                LoginFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("argument_is_in_incognito_mode", isInIncognitoMode)
                    }
                }
    }
}
