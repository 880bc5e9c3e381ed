package app.payment

import com.renrinex.base.data.network.responses.basket.PaymentMethod

/** What PaymentMethodAdapter's rows report to their screen (PaymentDetailsFragment). */
interface PaymentMethodSelectionListener {

    fun onPaymentMethodSelected(method: PaymentMethod)

    fun onAddPaymentMethodClicked()
}
