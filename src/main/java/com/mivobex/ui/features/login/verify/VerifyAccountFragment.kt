/*
 * Shows the account verification screen. It asks the view model to send a code, reads the code
 * that the user types or that is pulled from an incoming SMS, and submits it for verification. SMS
 * user consent starts in onCreate with a receiver that opens the consent screen. The consented
 * message comes back through onActivityResult, where a six-digit code is copied into the input
 * field and submitted at once. Three AccountViewModel LiveData streams drive the UI. The countdown
 * enables or disables the resend button, the login state shows progress or errors, and the
 * addresses state finishes login with the returned addresses.
 */
package com.mivobex.ui.features.login.verify

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import account.AccountViewModel
import app.log.AppLogger
import app.log.Validator
import app.log.Validator.ValidationResult2
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.BaseFragment
import app.ui.binding.ActionButtonsBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.renrinex.base.models.VerifyAccountParams
import com.mivobex.ui.features.login.LoginActivity
import com.mivobex.utils.State
import app.fragment.ext.observeLiveData
import di.injectVerifyAccountFragment
import java.text.DecimalFormat

class VerifyAccountFragment : BaseFragment<ActionButtonsBinding>(ResourceIds.fragment_verify_account) {

    private val viewModel: AccountViewModel by viewModels { viewModelFactory }

    /**
     * The receiver is lazy, so registration in onCreate and unregistration in onDestroyView use
     * the same instance.
     */
    private val smsReceiver: BroadcastReceiver by lazy { createSmsReceiver() }

    // Launches the SMS user consent screen when the retriever delivers a message
    private fun createSmsReceiver() = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras

            val consentIntent =
                bundle?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
            if (consentIntent != null) {
                try {
                    // The consent result returns to onActivityResult under REQUEST_CODE_CONSENT.
                    startActivityForResult(consentIntent, REQUEST_CODE_CONSENT)
                } catch (e: ActivityNotFoundException) {
                    // If no activity handles the consent intent, the error is only logged and the
                    // user must type the code by hand.
                    AppLogger.logExceptionOnly(TAG, e)
                }
            }
        }
    }

    /**
     * This is null when the arguments have no params under the key that newInstance uses.
     * requireArguments throws if the fragment has no arguments at all.
     */
    private val accountParams: VerifyAccountParams? by lazy { requireArguments().getParcelable("VERIFY_ACCOUNT_PARAMS") }

    companion object {
        private val TAG = VerifyAccountFragment::class.java.name
        fun newInstance(params: VerifyAccountParams): VerifyAccountFragment {
            val frag = VerifyAccountFragment()
            val args = Bundle()
            args.putParcelable("VERIFY_ACCOUNT_PARAMS", params)
            frag.arguments = args
            return frag
        }

        private const val REQUEST_CODE_CONSENT = 100
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CONSENT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A result without message text ends the handling and leaves the field untouched.
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                // Take the six-digit code out of the received message
                Regex("(\\d{6})").find(message)?.value?.let {
                    // The regex takes the first six consecutive digits. "Your code is 482913."
                    // fills in 482913, and a seven-digit run such as 4829130 also fills in 482913.
                    binding.inputField.setText(it)
                    // submitCode still validates the filled text before it asks for verification.
                    submitCode()
                }
            }
        }
    }

    private fun observeGetAddress(state: State<*>) {
        when (state) {
            is State.Success<*> -> {
                hideDialog()
                // state.data is cast to List<*>, so a success payload on addressesStateLive that
                // is not a list throws here.
                LoginActivity.finishWithAddresses(requireActivity(), state.data as List<*>)
            }
            is State.Failure -> {
                hideDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
            else -> {}
        }
    }

    private fun observeResendCodeTimer(countDown: Int) {
        if (countDown > 0) {
            // DecimalFormat("00") pads to two digits, so 7 seconds shows as 00:07 and 45 as 00:45.
            // A count of 100 shows as 00:100.
            val displayText = "00:${DecimalFormat("00").format(countDown)}"
            // While the countdown is positive the resend button stays disabled. At zero or below
            // it is enabled again.
            binding.primaryButton.isEnabled = false
            binding.primaryButton.text = getString(StringResources.resend_code_in, displayText)
        } else {
            binding.primaryButton.isEnabled = true
            binding.primaryButton.text = getString(StringResources.resend_code)
        }
    }

    override fun initViews() {
        injectVerifyAccountFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startSmsRetriever()
    }

    private fun startSmsRetriever() {
        // Passing null as the sender accepts a consent request for a message from any sender.
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)
        registerSmsReceiver(smsReceiver)
    }

    override fun onViewReady() {
        val params = accountParams
        if (params != null) {
            // A code is requested as soon as the view is ready, and the primary button requests
            // another one. The countdown observer keeps that button disabled until the timer
            // reaches zero.
            viewModel.sendVerificationCode(params.userId)
            binding.secondaryButton.setOnClickListener { submitCode() }
            binding.primaryButton.setOnClickListener {
                viewModel.sendVerificationCode(
                    params.userId
                )
            }
            binding.titleText.text = getString(StringResources.verification_code_sent_to, params.phoneLast4)
        }
        binding.iconButton.setOnClickListener { popBackStack() }
        observeLiveData(this, viewModel.addressesStateLive, ::observeGetAddress)
        observeLiveData(this, viewModel.countdownSecondsLive, ::observeResendCodeTimer)
        observeLiveData(this, viewModel.loginStateLive, ::observeVerifyAccountState)
    }

    /**
     * Only Loading and Failure change the UI here; a login success falls to the empty branch. The
     * loading dialog is hidden here on failure, and in observeGetAddress when the addresses state
     * succeeds or fails.
     */
    private fun observeVerifyAccountState(state: State<*>) {
        when (state) {
            is State.Loading -> showLoading(StringResources.verifying_account)
            is State.Failure -> {
                hideDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
            else -> {}
        }
    }

    private fun registerSmsReceiver(smsReceiver: BroadcastReceiver) {
        // Below Android 13 the receiver is registered with the SmsRetriever send permission, so
        // only senders holding that permission can deliver to it. From Android 13 on it is
        // registered as not exported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null
            )
        } else {
            ContextCompat.registerReceiver(
                requireContext(),
                smsReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
        }
    }

    private fun submitCode() {
        // The code is checked with the password validator. Results other than SUCCESS, EMPTY and
        // TOO_SHORT leave the field error unchanged and send nothing.
        when (Validator.validatePassword(binding.inputField.text.toString())) {
            ValidationResult2.SUCCESS -> {
                binding.inputField.error = null
                // accountParams!! throws if the fragment was created without params.
                viewModel.verifyAccount(
                    accountParams!!.userId,
                    binding.inputField.text.toString()
                )
            }
            ValidationResult2.EMPTY -> {
                binding.inputField.error = getString(StringResources.error_code_empty)
            }
            ValidationResult2.TOO_SHORT -> {
                binding.inputField.error = getString(StringResources.error_code_too_short)
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unregisters the same lazy receiver instance that startSmsRetriever registered in
        // onCreate.
        requireContext().unregisterReceiver(smsReceiver)
    }

    override fun createBinding(view: View): ActionButtonsBinding {
        return ActionButtonsBinding.bind(view)

    }


}
