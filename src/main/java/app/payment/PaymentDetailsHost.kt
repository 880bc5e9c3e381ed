package app.payment

import com.renrinex.base.data.network.responses.basket.PaymentMethod

/**
 * What PaymentDetailsFragment asks of the screen that holds it (its parent fragment): close or
 * dismiss it, take the currency of the methods listed, take the chosen method (null with the
 * Google Pay flag when Google Pay is chosen), and hear that a new method is being added. The
 * checkout views extend it.
 */
interface PaymentDetailsHost {

    fun close()

    fun dismiss()

    fun setCurrencyId(currencyId: String)

    fun selectPaymentMethod(method: PaymentMethod?, isGooglePay: Boolean)

    fun onAddPaymentMethodRequested()
}
