/*
 * Runs the sign-up screen: it collects two name fields, an email, a password, a city and, for some
 * cities, a phone number, checks them locally, then passes them to viewModel.signUp. selectedCity
 * is the main shared state. The city picker callback sets it and changes which checkboxes and
 * phone field are shown. The Enter key, validateForm and submitForm all read it. isFrench decides
 * which name field holds the first name, and the mirrored resource getters and submitForm have to
 * agree on that. Two LiveData observers turn the view model's states into a loading dialog, an
 * error snackbar, the checkout step or finishing LoginActivity.
 */
package app.di.login

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.booking4.CheckoutFragment
import app.fragment.ext.ValidationUtils
import app.fragment.ext.ViewModelFactoryProvider
import app.fragment.ext.observeLiveData
import app.log.AndroidUtils
import app.log.Validator
import app.log.Validator.ValidationResult2
import app.log.ViewUtils
import app.login.BaseViewModel
import app.login.LoginFragment
import app.resources3.R
import app.ui.binding.SignUpFormBinding
import app.ui.help.HelpFragment
import chat4.AppointmentChatFragment
import cities.CityPickerDialog
import com.renrinex.base.models.Address
import com.renrinex.base.models.City
import com.mivobex.data.ConfigProvider
import com.mivobex.ui.features.login.LoginActivity
import com.mivobex.utils.State
import countrypicker.CountryPickerDialog
import di.injectSignUpFragment
import javax.inject.Inject
import optionsdialog.BaseBottomSheetDialogFragment

/**
 * Implements CountryPickerDialog.Listener so the country dialog opened from phoneInput can send
 * its choice back through onCountrySelected.
 */
class SignUpFragment : LoginFragment<SignUpFormBinding>(R.layout.sign_up_form), CountryPickerDialog.Listener {

    /**
     * A lateinit field filled by injectSignUpFragment in initViews. Reading it before injection
     * throws. It decides per city whether the checkboxes and phone field appear, and it supplies
     * the password minimum length.
     */
    @Inject
    lateinit var configProvider: ConfigProvider

    companion object Factory {

        /**
         * Key of the boolean that newInstanceIncognito writes and readIncognitoArgument reads, so
         * both must use this same constant.
         */
        private const val ARG_IS_IN_INCOGNITO_MODE = "argument_is_in_incognito_mode"

        /**
         * Gets a new instance ot the SignUp fragment.
         *
         * @return a new instance of [SignUpFragment].
         */
        @JvmStatic
        fun newInstance(): SignUpFragment = newInstanceIncognito()

        /**
         * Gets a new instance ot the SignUp fragment.
         *
         * @param isInIncognitoMode true if the sign up should be executed in incognito mode.
         * @return a new instance of [SignUpFragment].
         */
        @JvmStatic
        fun newInstanceIncognito(isInIncognitoMode: Boolean = false): SignUpFragment {
            // The flag is always written, even when it is false, so requireArguments in
            // readIncognitoArgument finds a bundle for any instance built through these factories.
            return SignUpFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_IN_INCOGNITO_MODE, isInIncognitoMode)
                }
            }
        }
    }

    /**
     * Scoped to this fragment and built by ViewModelFactoryProvider. loadedCities and both
     * observed states are read from it.
     */
    private val viewModel by viewModels<SignUpViewModel>(
        factoryProducer = ViewModelFactoryProvider(this)
    )

    /**
     * Lazy, so the device language is read once on first use and the field order stays fixed for
     * the life of the fragment.
     */
    private val isFrench by lazy { isUserLocaleFrench() }

    /**
     * Lazy, so the arguments bundle is read only when a caller first needs the flag, such as
     * setupSignInButton or onFacebookSignInSuccess.
     */
    private val isIncognito by lazy { readIncognitoArgument(this) }

    /**
     * Null until the city dialog returns a result. validateForm rejects null, and the Enter key
     * opens the picker instead of submitting.
     */
    private var selectedCity: City? = null

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        // Removes every space from nameInput, the password field. For example, "ab c" becomes
        // "abc" and the cursor moves to index 3. setText fires this method again, but the second
        // pass finds no spaces, so the equality check below ends the loop.
        override fun afterTextChanged(s: Editable) {
            val finalString = s.toString().replace(" ", "")
            if (s.toString() != finalString) {
                binding.nameInput.setText(finalString)
                binding.nameInput.setSelection(finalString.length)
            }
        }
    }

    /**
     * Receives the city dialog result and casts it to City, so any other result type throws
     * ClassCastException. It then relabels footerText and reapplies the per-city visibility rules.
     */
    private val cityListener = object : BaseBottomSheetDialogFragment.ResultCallback() {
      override fun onResult(result: Any) {
        val city = result as City
        selectedCity = city
        binding.footerText.setText(city.name)

        // Both checkboxes are recomputed on every pick, so switching to another city can hide one
        // again. validateForm and submitForm ask configProvider again instead of reading these
        // visibilities.
        binding.privacyCheckBox.visibility = if (configProvider.isAcceptLatestTermsShown(selectedCity)) View.VISIBLE else View.GONE
        binding.termsCheckBox.visibility = if (!configProvider.isAcceptMarketingCommunicationsShown(selectedCity)) View.GONE else View.VISIBLE

        if (configProvider.isPhoneRequiredAtSignup(city)) {
            // Skips the fade when the phone field is already visible, so choosing another city does not replay
            // it.
            if (!binding.phoneLayout.isShown) {
                ViewUtils.fadeIn(binding.phoneLayout)
            }
        } else {
            // Hiding the layout makes isShown false, which makes validateForm skip the phone
            // check.
            binding.phoneLayout.visibility = View.GONE
        }
      }
    }

    /**
     * Each getter pair below flips on isFrench, so the two name fields swap which name they hold. Keep every
     * pair mirrored, or both fields get the same label and error.
     */
    private val titleRes: Int
        /**
         * This is the blank-field error for passwordInput, used by showFirstNameError.
         * otherTitleRes is the matching error for confirmInput.
         */
        @StringRes
        get() = if (isFrench) {
            R.string.error_first_name_empty
        } else {
            R.string.error_last_name_empty
        }

    private val firstNameHintRes: Int
        @StringRes
        get() = if (isFrench) {
            R.string.edit_text_hint_first_name
        } else {
            R.string.edit_text_hint_last_name
        }

    private val firstNameTextRes: Int
        @StringRes
        get() = if (isFrench) {
            R.string.edit_text_label_first_name
        } else {
            R.string.edit_text_label_last_name
        }

    private val otherTitleRes: Int
        @StringRes
        get() = if (isFrench) {
            R.string.error_last_name_empty
        } else {
            R.string.error_first_name_empty
        }

    private val lastNameHintRes: Int
        @StringRes
        get() = if (isFrench) {
            R.string.edit_text_hint_last_name
        } else {
            R.string.edit_text_hint_first_name
        }

    private val lastNameTextRes: Int
        @StringRes
        get() = if (isFrench) {
            R.string.edit_text_label_last_name
        } else {
            R.string.edit_text_label_first_name
        }

    /**
     * Only injects dependencies here. Any view setup that reads configProvider has to run after
     * this call.
     */
    override fun initViews() {
        injectSignUpFragment()
    }

    /**
     * Both observers are registered before the listeners are wired. The SIGN_UP_SETUP event is
     * tracked once setup is done.
     */
    override fun onViewReady() {
        super.onViewReady()

        observeLiveData(viewModel.addressState, ::observeGetAddress)
        observeLiveData(viewModel.performSignUpState, ::observePerformSignUp)

        setupPasswordField()
        setupSubmitState()
        setupPhoneListener()
        setupBackButton()
        setHintsAndTexts()
        setupSubmitButton()
        setupFragmentButton()
        setupSecondaryButton()
        setupTermsButton()
        setupSignInButton()
        setupFacebookButton()
        viewModel.trackLoginMethod(BaseViewModel.LoginMethod.SIGN_UP_SETUP)
    }

    override fun getScreenId(): Int? =
        R.string.screen_sign_up

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * In incognito mode this goes straight to checkout. Otherwise the view model carries on
     * without an account.
     */
    override fun onFacebookSignInSuccess() {
        if (isIncognito) {
            openNextStep()
        } else {
            viewModel.proceedWithoutAccount()
        }
    }

    override fun createBinding(view: View): SignUpFormBinding {
        return SignUpFormBinding.bind(view)
    }

    /**
     * Applies the chosen country to the phone input that asked for the list in setupPhoneListener.
     */
    override fun onCountrySelected(countryId: String) {
        binding.phoneInput.setCountry(countryId)
    }

    /**
     * Pairs with onResume, so the watcher is attached at most once per resumed period and never
     * stays on a paused screen.
     */
    override fun onPause() {
        super.onPause()
        binding.nameInput.removeTextChangedListener(textWatcher)
        ViewUtils.hideKeyboard(context, view)
    }

    override fun onResume() {
        super.onResume()
        binding.nameInput.addTextChangedListener(textWatcher)
    }

    /**
     * Here nameInput is the password field. Its hint shows the minimum length from configProvider.
     */
    private fun setupPasswordField() {
        val passwordInput = binding.nameInput
        passwordInput.hint = getString(R.string.password_length, configProvider.passwordMinLength)
        // Enter is handled only on key down. With a city chosen it submits. Without one it hides
        // the keyboard and opens the picker. Returning true consumes the key. A null event is
        // ignored.
        passwordInput.setOnKeyListener { _, keyCode, event ->
            if (event == null) return@setOnKeyListener false

            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (selectedCity != null) {
                    submitForm()
                } else {
                    ViewUtils.hideKeyboard(passwordInput.context, binding.nameInput)
                    showCityPicker()
                }
                return@setOnKeyListener true
            }

            false
        }

        binding.helpButton.setOnClickListener {
            // Any type other than a hidden password switches to a hidden password, which switches
            // to plain text, so the icon is set to match the new type rather than toggled blindly.
            if (binding.nameInput.inputType != InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                binding.nameInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.helpButton.setImageResource(R.drawable.ic_password_hidden)
            } else {
                binding.nameInput.inputType = InputType.TYPE_CLASS_TEXT
                binding.helpButton.setImageResource(R.drawable.ic_password_visible)
            }
            // The font is set again after each inputType change so both the hidden and the plain
            // modes keep the app font.
            binding.nameInput.typeface = ResourcesCompat.getFont(requireContext(), R.font.app_font)

            // Puts the cursor at the end of the text while the field has focus, so typing
            // continues after the last character.
            if (binding.nameInput.isFocused) {
                binding.nameInput.setSelection(binding.nameInput.text.length)
            }
        }
    }

    /**
     * footerText works as the city selector. It starts disabled, and onSignUpSetup enables it.
     * Until then a tap does nothing.
     */
    private fun setupSubmitState() {
        binding.footerText.isEnabled = false
        binding.footerText.setOnClickListener {
            showCityPicker()
        }
    }

    /**
     * Receives the available countries from phoneInput and shows them as strings. The choice comes
     * back through onCountrySelected.
     */
    private fun setupPhoneListener() {
        binding.phoneInput.setListener { countries ->
            CountryPickerDialog.show(this, countries.map { it.toString() })
        }
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            popBackStack()
        }
    }

    private fun setupTermsButton() {
        // Opens AppointmentChatFragment and records the terms_accessed event.
        binding.titleText.setOnClickListener {
            goTo(AppointmentChatFragment.newInstance())
            trackingClient.track(R.string.terms_accessed)
        }
    }

    private fun setupSignInButton() {
        // This button appears only in incognito mode, and it opens app.login2.LoginFragment with
        // incognito set to true.
        binding.cancelButton.visibility = if (isIncognito) View.VISIBLE else View.GONE
        binding.cancelButton.setOnClickListener {
            goTo(app.login2.LoginFragment.newInstance(isInIncognitoMode = true))
        }
    }

    private fun setupFragmentButton() {
        // Opens HelpFragment. setupSecondaryButton opens the same screen and differs only in the
        // tracking key.
        binding.hintText.setOnClickListener {
            val fragment = HelpFragment.newInstance()
            goTo(fragment)
            trackingClient.track(R.string.need_help_accessed)
        }
    }

    private fun setupSubmitButton() {
        binding.nextButton.setOnClickListener { submitForm() }
    }

    private fun setupSecondaryButton() {
        binding.errorText.setOnClickListener {
            val fragment = HelpFragment.newInstance()
            goTo(fragment)
            trackingClient.track(R.string.sign_up_issues)
        }
    }

    private fun setupFacebookButton() {
        // This click records the login method and a tracking event. The sign-in flow then
        // continues through onFacebookSignInSuccess.
        binding.submitButton.setOnClickListener {
            viewModel.trackLoginMethod(BaseViewModel.LoginMethod.FACEBOOK_LOGIN)
            trackingClient.track(R.string.facebook_connect_accessed)
        }
    }

    private fun showCityPicker() {
        // Passes the cached city list and the current selection to the dialog, and cityListener
        // receives the result.
        CityPickerDialog.newInstance(viewModel.loadedCities, selectedCity)
            .apply { setCallback(cityListener) }
            .showSafely(parentFragmentManager)
    }

    private fun setHintsAndTexts() {
        // The hints and labels come from the mirrored getters, so passwordInput and confirmInput
        // carry the name labels that suit the device locale.
        binding.passwordInput.hint = getString(firstNameHintRes)
        binding.confirmInput.hint = getString(lastNameHintRes)
        binding.passwordLabel.setText(getString(firstNameTextRes))
        binding.confirmLabel.setText(getString(lastNameTextRes))
    }

    /**
     * Runs only after validateForm passes, so every value read below has already been checked.
     */
    private fun submitForm() {
        val isFormValid = validateForm()

        if (!isFormValid) return

        // First name, then last name: passwordInput holds the first name only when isFrench is true.
        val (first, last) = if (isFrench) binding.passwordInput to binding.confirmInput else binding.confirmInput to binding.passwordInput
        // When isFrench is false and confirmInput holds "Ana" and passwordInput holds "Lee", the
        // result is "Ana Lee".
        val fullName = first.text.toString() + " " + last.text.toString()
        val email = binding.emailInput.text.toString()
        val password = binding.nameInput.text.toString()
        // The non-null assertion holds because validateForm returns true only when a city is
        // selected.
        val cityId = selectedCity!!.id
        val cityPhoneCode = binding.phoneInput.phoneNumber
        // When the marketing checkbox is hidden, opt-in defaults to true. The last signUp argument
        // tells the view model that the checkbox was hidden.
        val isDefaultOptIn = if (configProvider.isAcceptMarketingCommunicationsShown(selectedCity)) {
            binding.termsCheckBox.isChecked
        } else {
            true
        }
        // When the terms checkbox is hidden, the terms count as accepted.
        val isLatestTermsAccepted = if (configProvider.isAcceptLatestTermsShown(selectedCity)) {
            binding.privacyCheckBox.isChecked
        } else {
            true
        }

        viewModel.signUp(
            fullName,
            email,
            password,
            cityId,
            cityPhoneCode,
            isDefaultOptIn,
            isLatestTermsAccepted,
            !configProvider.isAcceptMarketingCommunicationsShown(selectedCity)
        )
    }

    /**
     * Every check runs before the result is decided, so one failed submit marks all bad fields at
     * once instead of stopping at the first. A pass clears the field errors instead.
     */
    private fun validateForm(): Boolean {
        val city = selectedCity
        val firstName = binding.passwordInput.text.toString()
        val lastName = binding.confirmInput.text.toString()
        val email = binding.emailInput.text.toString()
        val password = binding.nameInput.text.toString()

        val validationSuccess = ValidationResult2.SUCCESS
        val firstNameValidation = Validator.validateNotBlank(firstName)
        val lastNameValidation = Validator.validateNotBlank(lastName)
        val emailValidation = ValidationUtils.validateEmail(email)
        val passwordValidation = ValidationUtils.validatePasswordLength(password)
        // Phone validity counts only while the phone field is shown, which the city callback controls per city.
        val isSignUpEnabled = (
            firstNameValidation == validationSuccess &&
                lastNameValidation == validationSuccess &&
                emailValidation == validationSuccess &&
                passwordValidation == validationSuccess &&
                city != null &&
                (!configProvider.isAcceptLatestTermsShown(city) || binding.privacyCheckBox.isChecked) &&
                (!binding.phoneLayout.isShown || binding.phoneInput.validatePhoneNumber())
            )
        if (!isSignUpEnabled) {
            showFirstNameError(firstNameValidation)
            showLastNameError(lastNameValidation)
            showEmailError(emailValidation)
            showPasswordError(passwordValidation)
            // The city is checked first, because the terms rule needs a city to ask
            // configProvider. Only one snackbar is shown per failed submit.
            if (city == null) {
                showErrorSnackbar(getString(R.string.select_a_location))
            } else if (configProvider.isAcceptLatestTermsShown(city) && !binding.privacyCheckBox.isChecked) {
                showErrorSnackbar(getString(R.string.must_accept_terms))
            }
        } else {
            binding.passwordInput.error = null
            binding.confirmInput.error = null
            binding.nameInput.error = null
            binding.emailInput.error = null
        }

        return isSignUpEnabled
    }

    private fun showFirstNameError(validationResult: ValidationResult2) {
        // Any result other than EMPTY or SUCCESS leaves the current error on the field unchanged.
        when (validationResult) {
            ValidationResult2.EMPTY -> binding.passwordInput.error = getString(titleRes)
            ValidationResult2.SUCCESS -> binding.passwordInput.error = null
            else -> {}
        }
    }

    private fun showLastNameError(validationResult: ValidationResult2) {
        when (validationResult) {
            ValidationResult2.EMPTY -> binding.confirmInput.error = getString(otherTitleRes)
            ValidationResult2.SUCCESS -> binding.confirmInput.error = null
            else -> {}
        }
    }

    private fun showEmailError(validationResult: ValidationResult2?) {
        when (validationResult) {
            ValidationResult2.EMPTY -> binding.emailInput.error = getString(R.string.email_empty_error)
            ValidationResult2.SUCCESS -> binding.emailInput.error = null
            ValidationResult2.INVALID -> binding.emailInput.error = getString(R.string.invalid_email_error)
            else -> {}
        }
    }

    /**
     * TOO_SHORT formats the message with the same minimum used in the hint. With a minimum of 8,
     * both show 8.
     */
    private fun showPasswordError(validationResult: ValidationResult2?) {
        when (validationResult) {
            ValidationResult2.EMPTY -> binding.nameInput.error = getString(R.string.password_empty)
            ValidationResult2.SUCCESS -> binding.nameInput.error = null
            ValidationResult2.MISMATCH -> binding.nameInput.error = getString(R.string.password_mismatch)
            ValidationResult2.TOO_SHORT -> binding.nameInput.error = getString(R.string.password_too_short, configProvider.passwordMinLength)
            else -> {}
        }
    }

    private fun isUserLocaleFrench(): Boolean {
        // Matches on the tag prefix, so "fr" and "fr-CA" count as French but "en-FR" does not.
        return AndroidUtils.getDeviceLanguageTag().startsWith("fr")
    }

    private fun readIncognitoArgument(fragment: SignUpFragment): Boolean {
        // requireArguments throws IllegalStateException if the fragment was created without a
        // bundle. A missing key reads as false.
        return fragment.requireArguments().getBoolean(ARG_IS_IN_INCOGNITO_MODE)
    }

    /**
     * Hides the loading dialog that observePerformSignUp opened. It then either continues to
     * checkout or finishes LoginActivity with no addresses.
     */
    private fun handleSignUpSuccess() {
        hideDialog()
        if (isIncognito) {
            openNextStep()
        } else {
            LoginActivity.finishWithAddresses(requireActivity(), null)
        }
    }

    /**
     * On success the data is cast to List<Address> unchecked, so a wrong element type fails only
     * when the list is used. Any state other than Success or Failure is ignored.
     */
    private fun observeGetAddress(state: State<*>) {
        if (state is State.Success) {
            hideDialog()
            @Suppress("UNCHECKED_CAST")
            val addresses = state.data as List<Address>
            LoginActivity.finishWithAddresses(requireActivity(), addresses)
        } else if (state is State.Failure) {
            hideDialog()
            showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
        }
    }

    /**
     * Idle opens the signing-up dialog, and Success or Failure closes it. Any other state changes
     * nothing.
     */
    private fun observePerformSignUp(state: State<*>) {
        if (state is State.Success) {
            handleSignUpSuccess()
        } else if (state is State.Idle) {
            showLoading(R.string.signing_up)
        } else if (state is State.Failure) {
            hideDialog()
            showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
        }
    }

    /**
     * Starts the user session in the tracking client first, then pops the back stack and opens
     * CheckoutFragment.
     */
    private fun openNextStep() {
        trackingClient.initUser(context)
        popBackStack()
        val fragment = CheckoutFragment.newInstance()
        goTo(fragment)
    }

    /**
     * Enables the city selector that setupSubmitState disabled, so a tap on footerText opens the
     * picker from then on.
     */
    override fun onSignUpSetup() {
        binding.footerText.isEnabled = true
    }
}
