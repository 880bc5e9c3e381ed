package app.factories

import androidx.fragment.app.Fragment
import card.CardEntryFragment

/**
 * Opens the "add payment method" screen, the bank card form. Missing class, written from its
 * callers (payment screens' add buttons; they also import it as paymentmethod., fragments.,
 * addpayment. or vr.PaymentFragmentFactory, and call it createInstance or createAddPaymentFragment).
 */
object PaymentFragmentFactory {

    @JvmStatic
    fun newInstance(): Fragment = CardEntryFragment.newInstance()
}
