package booking.checkout

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.address.PricingListener
import app.booking.details.AppointmentDetailFragment
import app.di4.BasketPricingFragment
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.payment.PaymentDetailsFragment
import app.payment.PaymentDetailsHost
import app.startup.AppPlugin
import app.ui.ErrorMessages
import basket.checkout.CheckoutPreviewFragment
import basket.checkout.CheckoutPreviewHost
import card.CardEntryFragment
import com.mivobex.R
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.ui.base.activities.BaseActivity
import com.renrinex.base.data.network.responses.basket.CancellationPolicyResponse
import com.renrinex.base.data.network.responses.basket.OperatorPartner
import com.renrinex.base.data.network.responses.basket.PaymentMethod
import javax.inject.Inject
import retrofit2.Response

/**
 * Checkout of the active basket (opened from BasketFragment): the services it books
 * (CheckoutPreviewFragment), its price (BasketPricingFragment), the payment method
 * (PaymentDetailsFragment) and the cancellation policy, then the order is submitted through
 * CheckoutViewModel for the last address and the new appointment opens. Google Pay is offered only
 * once the view model is told it is available (onCheckoutStarted), which needs the wallet's
 * readiness check of a payment gateway: not started here, so the basket is paid by card or PayPal.
 */
class CheckoutFragment : Fragment(R.layout.fragment_basket_checkout), CheckoutPreviewHost,
    PaymentDetailsHost, PricingListener {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<CheckoutViewModel> { viewModelFactory }

    private lateinit var submitButton: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var policyText: TextView
    private lateinit var partnerText: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getRepositoryComponent().injectCheckout(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitButton = view.findViewById(R.id.checkout_submit)
        progressBar = view.findViewById(R.id.checkout_progress)
        policyText = view.findViewById(R.id.checkout_cancellation_policy)
        partnerText = view.findViewById(R.id.checkout_operator_partner)

        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.checkout_preview_container, CheckoutPreviewFragment.newInstance())
                .replace(R.id.checkout_pricing_container, BasketPricingFragment.create())
                .replace(R.id.checkout_payment_container, PaymentDetailsFragment.newInstance())
                .commit()
        }
        // The price to pay comes from the pricing section, loaded here as the basket screen loads it.
        childFragmentManager.executePendingTransactions()
        (childFragmentManager.findFragmentById(R.id.checkout_pricing_container) as? BasketPricingFragment)?.reload()
        viewModel.setActiveAddress(preferencesManager.lastAddress?.id)
        submitButton.setOnClickListener { viewModel.submitCheckout() }
        observeLiveData(viewModel.state, ::renderState)
        observeLiveData(viewModel.events, ::handleEvent)
        viewModel.loadCancellationPolicy()
    }

    private fun renderState(state: CheckoutViewModel.ViewState) {
        val busy = when (state.loadState) {
            CheckoutViewModel.LoadState.Loading,
            CheckoutViewModel.LoadState.Processing,
            CheckoutViewModel.LoadState.BasketLoaded,
            CheckoutViewModel.LoadState.Loaded -> true
            else -> false
        }
        progressBar.visibility = if (busy) View.VISIBLE else View.GONE
        submitButton.isEnabled = !busy && viewModel.isReadyToPay()
        state.cancellationPolicy?.let { policyText.text = describePolicy(it) }
        if (!busy && state.errorCode != null) {
            showError(ErrorMessages.getMessage(requireContext(), state.errorCode))
        }
    }

    private fun handleEvent(event: CheckoutViewModel.CheckoutEvent) {
        when (event) {
            is CheckoutViewModel.CheckoutEvent.GoToOrderScreen ->
                (requireActivity() as BaseActivity).showFragment(
                    AppointmentDetailFragment.newInstance(event.bookingId, true)
                )
            is CheckoutViewModel.CheckoutEvent.ShowOptionToBuyWithGooglePay ->
                paymentDetails()?.setGooglePayEnabled(event.showOption)
            // The 3-D Secure challenge runs in the card gateway's SDK, which nothing here can
            // start for a basket: the server's message is shown and the order is not placed.
            is CheckoutViewModel.CheckoutEvent.ThreeDSRequired ->
                showError(errorMessage(event.threeDsResponse))
            CheckoutViewModel.CheckoutEvent.NoEvent -> {}
        }
    }

    private fun errorMessage(response: Response<Any>?): String =
        response?.let { AppPlugin.getInstance().getErrorMessage(it) }
            ?: ErrorMessages.getMessage(requireContext(), null)

    private fun describePolicy(policy: CancellationPolicyResponse): String {
        val lines = mutableListOf(getString(R.string.checkout_cancellation_grace, policy.gracePeriodMins))
        // Each tier runs from its minutes before the start up to the longer tier before it.
        var until: Int? = null
        policy.tiers.sortedByDescending { it.minutesBeforeBookingStart }.forEach {
            lines.add(if (until == null) getString(R.string.checkout_cancellation_tier_first, it.percentageToCharge, it.minutesBeforeBookingStart)
                else getString(R.string.checkout_cancellation_tier, it.percentageToCharge, it.minutesBeforeBookingStart, until))
            until = it.minutesBeforeBookingStart
        }
        return lines.joinToString("\n")
    }

    private fun showError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    private fun paymentDetails(): PaymentDetailsFragment? =
        childFragmentManager.findFragmentById(R.id.checkout_payment_container) as? PaymentDetailsFragment

    private fun refreshSubmit() {
        submitButton.isEnabled = viewModel.isReadyToPay()
    }

    // BasketPricingFragment hands the basket's total and the expected price and charge.
    override fun onPricingUpdated(localizedPrice: String?, expectedPrice: Double?, expectedCharge: Double?) {
        viewModel.updateExpectedPrices(expectedPrice, expectedCharge)
        refreshSubmit()
    }

    override fun showOperatorPartner(operatorPartner: OperatorPartner?) {
        partnerText.text = operatorPartner?.name
        partnerText.visibility = if (operatorPartner == null) View.GONE else View.VISIBLE
    }

    // The preview's phone step (reset once the basket is shown) and the payment list (no saved
    // method) close within this screen: the checkout stays open.
    override fun close() {}

    override fun dismiss() {
        parentFragmentManager.popBackStack()
    }

    override fun setCurrencyId(currencyId: String) {
        viewModel.setCurrencyId(currencyId)
    }

    override fun selectPaymentMethod(method: PaymentMethod?, isGooglePay: Boolean) {
        viewModel.selectPaymentMethod(method, isGooglePay)
        refreshSubmit()
    }

    override fun onAddPaymentMethodRequested() {
        (requireActivity() as BaseActivity).showFragment(CardEntryFragment.newInstance())
    }

    companion object {
        @JvmStatic
        fun newInstance(): CheckoutFragment = CheckoutFragment()
    }
}
