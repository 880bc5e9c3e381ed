package app.factories

import androidx.fragment.app.Fragment
import card.CardEntryFragment

/**
 * Opens the "add payment method" screen, the bank card form (for the payment screens' add buttons).
 */
object PaymentFragmentFactory {

    @JvmStatic
    fun newInstance(): Fragment = CardEntryFragment.newInstance()
}
