package wallet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.paymentmethods.PaymentMethodsFragment
import com.mivobex.R
import credit.CreditFragment

/**
 * The account's wallet: the credit balances and transactions above, the saved payment methods below.
 * Its two children are the tree's CreditFragment and PaymentMethodsFragment.
 */
class WalletFragment : Fragment(R.layout.fragment_wallet) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Children kept by the child fragment manager (restored, or back from the back stack) are added once.
        if (childFragmentManager.findFragmentById(R.id.walletCreditContainer) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.walletCreditContainer, CreditFragment.create())
                .add(R.id.walletPaymentMethodsContainer, PaymentMethodsFragment.newInstance())
                .commit()
        }
    }

    companion object {
        fun newInstance(): WalletFragment = WalletFragment()
    }
}
