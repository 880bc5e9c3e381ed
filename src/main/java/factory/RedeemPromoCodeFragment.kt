/*
 * Takes a promo code typed by the user, hands it to RedeemPromoCodeViewModel and turns the
 * resulting state into UI. Submission starts from the submit button, the Enter key or the error
 * retry, and each of these goes through submitPromoCode. The view model's state then drives a
 * loading dialog, a retry snackbar, or, on success, leaving this screen and showing the basket
 * bottom sheet.
 */
package factory

import android.view.KeyEvent
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import app.basket.BasketBottomSheetFragment
import app.extensions.hideKeyboard
import app.extensions.showKeyboard
import app.fragment.ext.observeLiveData
import app.resources.R
import app.ui.BaseFragment
import app.ui.binding.FragmentPromoCodeBinding
import di.injectRedeemPromoCodeFragment

class RedeemPromoCodeFragment: BaseFragment<FragmentPromoCodeBinding>(R.layout.fragment_redeem_promo_code) {
    private val viewModel by viewModels<RedeemPromoCodeViewModel> { viewModelFactory }

    override fun initViews() {
        injectRedeemPromoCodeFragment()
    }

    override fun onViewReady() {
        setupInputField()
        setupClickListeners()
        setupSubmitButton()

        observeLiveData(viewModel.state, ::observeViewState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and hides the keyboard, even though setupInputField asks to show it
        // when the view is set up.
        binding.promoCodeInput.hideKeyboard()
    }

    override fun createBinding(view: View): FragmentPromoCodeBinding {
        return FragmentPromoCodeBinding.bind(view)
    }

    private fun observeViewState(viewState: RedeemPromoCodeViewModel.ViewState) {
        when(viewState.loadState) {
            RedeemPromoCodeViewModel.LoadState.Idle -> {}
            RedeemPromoCodeViewModel.LoadState.Loading -> {
                showLoading(R.string.loading)
            }
            // Closes this screen first and then opens the basket sheet in the activity's fragment
            // manager, the same sequence the searchButton click uses.
            RedeemPromoCodeViewModel.LoadState.Success -> {
                hideDialog()
                popBackStack()
                BasketBottomSheetFragment
                    .launcher
                    .showIn(activityFragmentManager)
            }
            RedeemPromoCodeViewModel.LoadState.Error -> {
                hideDialog()
                // Retry resubmits whatever is in the input now, which may differ from the code
                // that failed; an empty field makes it do nothing.
                showSnackbarWithAction(getErrorMessageFromErrorCode(viewState.errorCode)) {
                    submitPromoCode()
                }
            }
        }
    }

    companion object {
        fun create(): RedeemPromoCodeFragment {
            return RedeemPromoCodeFragment()
        }
    }

    private fun setupInputField() {
        binding.promoCodeInput.showKeyboard()

        binding.promoCodeInput.setOnKeyListener { _, keyCode, event ->
            if(keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter is consumed on both key down and key up, but only key down submits, so one
                // press gives one submission.
                if(event.action == KeyEvent.ACTION_DOWN) submitPromoCode()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    private fun setupClickListeners() {
        binding.searchButton.setOnClickListener {
            popBackStack()
            BasketBottomSheetFragment
                .launcher
                .showIn(activityFragmentManager)
        }

        // Bound to the view lifecycle; while registered it replaces default back handling, so back
        // shows the basket sheet without popping this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = {
            BasketBottomSheetFragment
                .launcher
                .showIn(activityFragmentManager)
        })
    }

    private fun setupSubmitButton() {
        binding.submitButton.setOnClickListener {
            submitPromoCode()
        }
    }

    private fun submitPromoCode() {
        val promoCode = binding.promoCodeInput.text.toString()

        // Empty input is ignored with no state change; text is not trimmed, so a blank code of
        // spaces is still sent.
        if(promoCode.isEmpty()) {
            return
        }

        binding.promoCodeInput.hideKeyboard()
        viewModel.redeemCode(promoCode)
    }
}
