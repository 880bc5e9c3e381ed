/*
 * Runs the Braintree PayPal vault flow and hands its outcome back to the caller as an activity
 * result. onCreate shows a progress dialog, registers this activity as the PayPal listener, starts
 * tokenization with a vault request, and at the same time asks the data collector for device data,
 * which it keeps in deviceData. On success the nonce string and any device data received so far go
 * into a PaymentData under one extra key. On failure the exception goes under another key. Both
 * paths set the same result code and finish. The three clients are created lazily on first use,
 * and all of them share one BraintreeClient.
 */
package com.mivobex.ui.features.payment.braintree

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.PayPalVaultRequest
import com.braintreepayments.api.PayPalDataCollector
import com.renrinex.base.models.Gateway
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.PaymentType
import com.mivobex.R
import app.fragment.ext.getClassName
import app.fragment.ext.showProgressDialogFromActivity
import app.log.AppLogger

internal class AddPayPalAccountActivity : FragmentActivity(), PayPalListener {
    private var deviceData: String? = null

    /**
     * Built on first access, which happens in onCreate, so the "EXTRA_CLIENT_TOKEN" extra is read
     * from the launching intent; the data collector and PayPal client below both reuse this one
     * instance.
     */
    private val braintreeClient: BraintreeClient by lazy { createBraintreeClient(this) }
    private val dataCollector: PayPalDataCollector by lazy { createDataCollector(this) }
    private val payPalClient: PayPalClient by lazy { createPayPalClient(this) }

    private fun setResultWithExtras(extras: Bundle) {
        val intent = Intent()
        intent.putExtras(extras)
        setResult(100, intent)
    }

    override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
        AppLogger.logDebug(getClassName(), "got payment method nonce")

        // deviceData is whatever the collector has delivered by this point, so it can still be
        // null if collection has not called back yet.
        val payPalData: PaymentData?

        payPalData = PaymentData(
                Gateway.BRAINTREE,
                PaymentType.PAYPAL,
                payPalAccountNonce.string,
                deviceData
        )

        // Success and failure both use result code 100; the caller tells them apart by which extra
        // key is present.
        setResultWithExtras(bundleOf("ADD_PAYPAL_RESULT_DATA_KEY" to payPalData))
        finish()
    }

    private fun setDeviceData(data: String?, exception: Exception?) {
        deviceData = data
    }

    override fun onPayPalFailure(error: Exception) {
        setResultWithExtras(bundleOf("ADD_PAYPAL_RESULT_ERROR_KEY" to error))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is registered before tokenization starts, so the success and failure
        // callbacks reach this activity.
        val message = getString(R.string.confirm_paypal_account)
        showProgressDialogFromActivity(message);

        (payPalClient)
                .setListener(this)
        (payPalClient)
                .tokenizePayPalAccount(this, PayPalVaultRequest())
        (dataCollector)
                .collectDeviceData(this) { data, exception -> setDeviceData(data, exception) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent so later reads of intent in this activity see the newest one
        // rather than the launching one.
        setIntent(intent)
    }

    companion object {
        private fun createBraintreeClient(activity: AddPayPalAccountActivity): BraintreeClient {
            val extras = activity.intent.extras
            // A missing extras bundle or a missing token both end up as an empty token string.
            val token: String? = extras?.getString("EXTRA_CLIENT_TOKEN") ?: ""
            return BraintreeClient(activity, token.orEmpty())
        }

        private fun createDataCollector(activity: AddPayPalAccountActivity): PayPalDataCollector {
            return PayPalDataCollector(activity.braintreeClient)
        }

        private fun createPayPalClient(activity: AddPayPalAccountActivity): PayPalClient {
            return PayPalClient(activity, activity.braintreeClient)
        }
    }
}
