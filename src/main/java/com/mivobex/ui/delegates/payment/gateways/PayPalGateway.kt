/*
 * Offers PayPal as a payment gateway in which only fetchClientToken does real work. It opens
 * AddPayPalAccountActivity with the client token and turns that activity's answer into a Single of
 * PaymentData. The other gateway calls return null instead of a Single. Each subscription
 * registers a launcher on the activity's ActivityResultRegistry and launches it at once. The
 * launcher is unregistered on success, on error or on disposal, so its registry entry is freed
 * after every attempt.
 */
package com.mivobex.ui.delegates.payment.gateways

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.wallet.TransactionInfo
import com.renrinex.base.models.BankCard
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.PaymentGateway
import com.mivobex.ui.features.payment.braintree.AddPayPalAccountActivity
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PayPalGateway(
    paymentGateway: PaymentGateway
) : BaseGateway(paymentGateway) {

    override fun isReadyToPay(activity: Activity): Single<Pair<Boolean, CardBrand?>>? {
        return null
    }

    override fun tokenizeCard(
        activity: Activity,
        card: BankCard
    ): Single<PaymentData>? {
        return null
    }

    override fun requestPaymentData(
        activity: Activity,
        transactionInfo: TransactionInfo
    ): Single<PaymentData>? {
        return null
    }

    override fun startThreeDSecure(
        activity: Activity,
        nonce: String,
        amount: Double
    ): Single<PaymentData>? {
        return null
    }

    override fun fetchClientToken(activity: Activity): Single<PaymentData> {

        // The create block assigns this holder and the doOnSuccess, doOnError and cancel callbacks
        // read it. Those callbacks run only after the create block has set it.
        var launcher: ActivityResultLauncher<Intent>? = null
        // The cast throws ClassCastException if the activity is not a ComponentActivity.
        val activityResultRegistry = (activity as ComponentActivity).activityResultRegistry
        var intent = Intent(activity, AddPayPalAccountActivity::class.java)
        intent.putExtra("EXTRA_CLIENT_TOKEN", clientToken)
        return Single.create<PaymentData> { emitter ->
            launcher = registerLauncher(activityResultRegistry, intent, emitter)
            emitter.setCancellable { launcher?.unregister() }
        }.doOnSuccess { onPaymentSuccess(launcher) }
         .doOnError { onPaymentError(launcher) }
         .subscribeOn(AndroidSchedulers.mainThread())
         .observeOn(AndroidSchedulers.mainThread())
    }

    private fun registerLauncher(
        activityResultRegistry: ActivityResultRegistry,
        intent: Intent,
        emitter: SingleEmitter<PaymentData>
    ): ActivityResultLauncher<Intent>? {
        var launcher: ActivityResultLauncher<Intent>? = null
        // The callback passed here runs when AddPayPalAccountActivity finishes, and it routes the
        // activity's answer to the emitter of this subscription.
        launcher = activityResultRegistry.register(
            "ADD_PAYPAL_LAUNCHER_KEY",
            ActivityResultContracts.StartActivityForResult()
        ) {
            onAddPayPalResult(emitter, it)
        }
        launcher?.launch(intent)
        return launcher
    }

    // Forwards the payment data or the error returned by AddPayPalAccountActivity to the emitter
    private fun onAddPayPalResult(
        emitter: SingleEmitter<PaymentData>,
        activityResult: ActivityResult
    ) {
        // Only result code 100 carries an answer. Any other code fails the Single.
        if (activityResult.resultCode != 100) {
            emitter.onError(Exception("PayPal account was not added"))
            return
        }
        (activityResult.data?.extras?.getSerializable("ADD_PAYPAL_RESULT_DATA_KEY") as PaymentData?)?.let {
            emitter.onSuccess(it)
        }
        (activityResult.data?.extras?.getSerializable("ADD_PAYPAL_RESULT_ERROR_KEY") as Exception?)?.let {
            emitter.onError(it)
        }
    }


    /**
     * Unregistering in both terminal callbacks, and in setCancellable, frees the registry entry
     * however the Single ends.
     */
    private fun onPaymentSuccess(launcher: ActivityResultLauncher<Intent>?) {
        launcher?.unregister()
    }

    private fun onPaymentError(launcher: ActivityResultLauncher<Intent>?) {
        launcher?.unregister()
    }

    companion object
}
