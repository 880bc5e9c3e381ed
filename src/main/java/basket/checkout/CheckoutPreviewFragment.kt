/*
 * Shows a checkout preview list together with a phone verification section, and drives both from
 * one view model. On view creation it starts the phone status and basket loads, wires the input,
 * button and list, and then observes two streams. The view state stream toggles visibility,
 * snackbars and a progress dialog. The action stream either closes through the parent host or
 * opens the verify account screen. Injection in onAttach must finish before the view model or the
 * adapter is first read, because both depend on lateinit fields.
 */
package basket.checkout

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.fragment.ext.addFragmentToBaseActivity
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.showSnackbar
import app.fragment.ext.showSnackbarWithAction
import app.fragment.ext.showProgressDialog
import app.log.AndroidUtils
import countrypicker.CountryPickerDialog
import com.renrinex.base.data.network.responses.basket.CheckoutPreview
import com.renrinex.base.models.CountryPhonePrefix
import com.renrinex.base.models.VerifyAccountParams
import com.renrinex.base.models.phone.PhoneStatus
import com.mivobex.databinding.FragmentCheckoutPreviewBinding
import com.mivobex.ui.features.login.verify.VerifyAccountFragment
import javax.inject.Inject
import app.resources3.ResourceIds
import app.resources3.StringResources
import split.FeatureToggle

class CheckoutPreviewFragment :
    Fragment(ResourceIds.fragment_checkout_preview),
    CountryPickerDialog.Listener {
    /**
     * The block passed to viewBinding clears the list's adapter. The same adapter instance stays
     * in the lazy field and is attached again by setupRecyclerView.
     */
    private val binding by viewBinding(FragmentCheckoutPreviewBinding::bind) {
        it.servicePreviews.adapter = null
    }
    /**
     * viewModelFactory is lateinit and only set by injection in onAttach, so this delegate must
     * not be read before then.
     */
    private val viewModel: CheckoutPreviewViewModel by viewModels { viewModelFactory }
    /**
     * Lazy, so the injected featureToggle is read only on first use, after onAttach.
     */
    private val adapter by lazy { createAdapter() }

    @Inject
    lateinit var featureToggle: FeatureToggle

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Is null when the parent fragment does not implement the host interface, and every call made
     * through it is then skipped.
     */
    private val host: CheckoutPreviewHost?
        get() = parentFragment as? CheckoutPreviewHost

    private fun showServices(services: List<CheckoutPreview>) {
        binding.servicePreviews.setVisible()
        binding.progressBar.setGone()
        adapter.submitList(services)
    }

    private fun navigateToVerifyAccount(params: VerifyAccountParams) {
        // Clears the Cleared-state progress dialog so it doesn't linger over the next screen.
        dismissProgressDialog()
        addFragmentToBaseActivity(addedFragment = VerifyAccountFragment.newInstance(params), addToBackStack = false)
    }

    private fun observeViewModel() {
        observeLiveData(viewModel.basketStateFlow, ::observeViewState)
        observeLiveData(viewModel.phoneStateFlow, ::observeActionState)
    }

    /**
     * Initial does nothing, Reset asks the host to close, and VerifyPhone opens the verify screen
     * with the carried params.
     */
    private fun observeActionState(action: CheckoutPreviewViewModel.ActionState) {
        when (action) {
            CheckoutPreviewViewModel.ActionState.Initial -> Unit

            CheckoutPreviewViewModel.ActionState.Reset -> host?.close()

            is CheckoutPreviewViewModel.ActionState.VerifyPhone -> {
                navigateToVerifyAccount(action.params)
            }
        }
    }

    /**
     * Each load state maps to one UI update. Cleared shows a progress dialog, which is later
     * dismissed either by navigateToVerifyAccount or by showUnavailable when the state is
     * SetPhoneFailed.
     */
    private fun observeViewState(state: CheckoutPreviewViewModel.ViewState) =
        when (state.loadState) {
            CheckoutPreviewViewModel.LoadState.BasketFailed -> {
                showServicesError(state.errorCode)
            }

            CheckoutPreviewViewModel.LoadState.BasketLoaded -> {
                showServices(state.previews)
                host?.showOperatorPartner(state.operatorPartner)
            }

            CheckoutPreviewViewModel.LoadState.BasketLoading -> {
                showLoading()
            }

            CheckoutPreviewViewModel.LoadState.PhoneStatusFailed -> {
                showMessage(state.errorCode)
            }

            CheckoutPreviewViewModel.LoadState.PhoneStatusLoaded -> {
                renderPhoneStatus(state.phoneStatus)
            }

            CheckoutPreviewViewModel.LoadState.SetPhoneFailed -> {
                showUnavailable(state.errorCode)
            }

            CheckoutPreviewViewModel.LoadState.Cleared -> {
                showProgressDialog(StringResources.checkout_phone_message)
            }

            CheckoutPreviewViewModel.LoadState.Idle -> Unit
        }

    private fun createAdapter() = CheckoutPreviewAdapter(featureToggle)

    private fun setCountryCode(countryCode: String) {
        // The dialling prefix and the flag resource are both looked up from the same country code,
        // so the picker label and flag stay in step.
        val prefix = CountryPhonePrefix.getPrefixFor(countryCode)
        val flagResId = CountryPhonePrefix.getFlagFor(requireContext(), countryCode)
        binding.phone.setCountryCode(prefix, flagResId)
    }

    private fun setPhoneNumber(phone: String) {
        // For a returned entry with key "GB" and value "+44", the number "+44123" sets the picker
        // to GB and the field to "123". With no match, the whole number goes into the field and
        // the picker is left as it was.
        val countryPrefix = viewModel.findCountryPrefix(phone)
        if (countryPrefix == null) {
            binding.phone.setText(phone)
            return
        }

        setCountryCode(countryPrefix.key)
        binding.phone.setText(phone.removePrefix(countryPrefix.value))
    }

    private fun setupPhoneInput() {
        // Defaults the picker to the network country. A later setPhoneNumber match or picker
        // choice overrides it.
        setCountryCode(AndroidUtils.getNetworkCountry(requireContext()))
        binding.phone.setSelectCountryCodeListener { openCountryPicker() }
        binding.phone.setTextChangedListener { text ->
            onPhoneTextChanged(text)
        }
    }

    private fun openCountryPicker() {
        // Offers only the countries known to the view model. The choice comes back through
        // onCountrySelected.
        val codes = viewModel.countryPrefixes.keys.toList()
        CountryPickerDialog.show(this, codes)
    }

    private fun onPhoneTextChanged(text: String) {
        // The Continue button is enabled for any non-empty text, with no format check here.
        binding.button.isEnabled =
            text.length > 0
    }

    private fun setupRecyclerView() {
        binding.servicePreviews.adapter = adapter
    }

    private fun setupContinueButton() {
        binding.button.setOnClickListener(::onContinueClicked)
    }

    /**
     * Sends whatever the phone view returns from getText. The result arrives as a state on the
     * observed streams.
     */
    private fun onContinueClicked(v: View) = viewModel.verifyPhoneNumber(binding.phone.getText())

    /**
     * Used for phone status failures. It hides the verify section, and the snackbar action
     * refetches only the phone status.
     */
    private fun showMessage(message: String?) {
        binding.verifyPhoneSection.setGone()
        binding.progressBar.setGone()
        showSnackbarWithAction(getLocalizedString(message), ::onRetryClicked)
    }

    private fun onRetryClicked(v: View) = viewModel.fetchPhoneStatus()

    /**
     * Used for basket failures. The snackbar action reloads only the basket preview.
     */
    private fun showServicesError(message: String?) {
        binding.servicePreviews.setGone()
        binding.progressBar.setGone()
        showSnackbarWithAction(getLocalizedString(message), ::onSupportClicked)
    }

    private fun onSupportClicked(v: View) = viewModel.loadBasketPreview()

    private fun showUnavailable(error: String?) {
        // Closes the dialog opened for the Cleared state. The snackbar offers no retry action.
        dismissProgressDialog()
        showSnackbar(getLocalizedString(error))
    }

    private fun showLoading() {
        binding.servicePreviews.setGone()
        binding.progressBar.setVisible()
    }

    private fun renderPhoneStatus(status: PhoneStatus?) {
        binding.progressBar.setGone()
        // A null status, or one that does not require verification, hides the section. If
        // verification is required but the number is null, the section shows and the input keeps
        // its current values.
        if (status?.requiresVerification == true) {
            binding.verifyPhoneSection.setVisible()
            val phone = status.number ?: return
            setPhoneNumber(phone)
        } else {
            binding.verifyPhoneSection.setGone()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super but before any access to viewModel or adapter, both of which need the
        // injected fields.
        getRepositoryComponent().injectCheckoutPreview(this)
    }

    override fun onCountrySelected(countryCode: String) = setCountryCode(countryCode)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both loads start before the observers are registered. The setup calls run first, so any
        // delivered state finds the input, button and list already wired.
        viewModel.fetchPhoneStatus()
        viewModel.loadBasketPreview()

        setupPhoneInput()
        setupContinueButton()
        setupRecyclerView()
        observeViewModel()
    }

    companion object {
        fun newInstance(): CheckoutPreviewFragment = CheckoutPreviewFragment()
    }
}
