/*
 * Shows the payment methods loaded by PaymentDetailsViewModel in a list, next to a Google Pay
 * toggle, and passes the user's choice to the parent fragment when that parent implements
 * PaymentDetailsHost. onViewReady sets up the list and the Google Pay click, starts observing, and
 * then asks the view model to load methods for the path stored in the arguments. View state
 * switches between the progress bar and the list, while action state is forwarded to the host.
 * Choosing a list item unchecks Google Pay, and choosing Google Pay clears the list selection, so
 * only one choice looks selected.
 */
package app.payment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleOrFade
import app.fragment.ext.lazyStringArg
import app.fragment.ext.observeLiveData
import app.resources.R
import app.ui.BaseFragment
import app.ui.binding.LinesListBinding
import com.renrinex.base.data.network.responses.basket.PaymentMethod
import app.fragment.ext.getRepositoryComponent
import app.factories.PaymentFragmentFactory

class PaymentDetailsFragment : BaseFragment<LinesListBinding>(R.layout.fragment_payment_details), PaymentMethodSelectionListener {

    private val viewModel: PaymentDetailsViewModel by viewModels { viewModelFactory }

    /**
     * Read lazily from the arguments bundle that newInstance fills.
     */
    private val paymentMethodsPath by lazyStringArg(ARGUMENT_PAYMENT_METHODS_PATH)

    /**
     * Looked up again on every access, so it is null when there is no parent or the parent does
     * not implement PaymentDetailsHost, and then every `listener?.` call does nothing.
     */
    private val listener: PaymentDetailsHost?
        get() = parentFragment as? PaymentDetailsHost

    /**
     * The adapter gets this fragment as its listener, so list selections and add-method clicks
     * come back to the overrides below.
     */
    private val adapter: PaymentMethodAdapter by lazy { PaymentMethodAdapter(this) }

    private fun observeViewModel() {
        observeLiveData(viewModel.viewState, ::observeViewState)
        observeLiveData(viewModel.actionState, ::observeActionState)
    }

    /**
     * NoAction is the initial action value and is ignored here; every other action goes straight
     * to the host.
     */
    private fun observeActionState(action: PaymentDetailsViewModel.ActionState) {
        when (action) {
            PaymentDetailsViewModel.ActionState.Close -> listener?.close()
            PaymentDetailsViewModel.ActionState.Dismiss -> listener?.dismiss()
            is PaymentDetailsViewModel.ActionState.SetCurrencyId -> listener?.setCurrencyId(action.currencyId)
            PaymentDetailsViewModel.ActionState.NoAction -> {}
        }
    }

    /**
     * Idle is the default state, and it leaves the views as the layout set them.
     */
    private fun observeViewState(state: PaymentDetailsViewModel.ViewState) {
        when (state.loadState) {
            // The progress bar is hidden and the list shown, as when loaded. The list shows whatever
            // methods the state carries, and the view model sends an empty list on failure.
            PaymentDetailsViewModel.LoadState.Error -> {
                binding.progressBar.setGone()
                binding.paymentMethodList.setVisible()
                showPaymentMethods(state.paymentMethods)
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }

            PaymentDetailsViewModel.LoadState.Loaded -> {
                binding.progressBar.setGone()
                binding.paymentMethodList.setVisible()
                showPaymentMethods(state.paymentMethods)
            }

            // The list is hidden while loading, so stale methods are not shown during a reload.
            PaymentDetailsViewModel.LoadState.Loading -> {
                binding.progressBar.setVisible()
                binding.paymentMethodList.setGone()
            }

            PaymentDetailsViewModel.LoadState.Idle -> {}
        }
    }

    private fun setupGooglePayClick() {
        binding.buyWithGooglePay.setOnClickListener { onGooglePayClicked(it) }
    }

    private fun onGooglePayClicked(view: View) {
        // An index of -1 clears the list's highlighted method, so Google Pay is the only visible
        // choice.
        adapter.selectedItemIndex = -1
        binding.buyWithGooglePay.setChecked(true)
        // A null method with true tells the host that Google Pay was chosen instead of a listed
        // method.
        listener?.selectPaymentMethod(null, true)
    }

    private fun setupRecyclerView() {
        val rv = binding.paymentMethodList
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

    private fun showPaymentMethods(list: List<PaymentMethod>) {
        adapter.submitList(list)
    }

    override fun createBinding(view: View): LinesListBinding = LinesListBinding.bind(view)

    /**
     * Lets the host start a reload with the same path used at start-up.
     */
    fun loadPaymentMethods() {
        viewModel.loadPaymentMethods(paymentMethodsPath)
    }

    fun setGooglePayEnabled(enabled: Boolean) {
        binding.buyWithGooglePay.setVisibleOrFade(enabled)
    }

    override fun onPaymentMethodSelected(method: PaymentMethod) {
        trackingClient.track(R.string.event_payment_method_selected)
        binding.buyWithGooglePay.setChecked(false)
        listener?.selectPaymentMethod(method, false)
    }

    /**
     * Lets the host clear the Google Pay check without a list selection.
     */
    fun uncheckGooglePay() {
        binding.buyWithGooglePay.setChecked(false)
    }

    override fun initViews() {
        getRepositoryComponent().injectPaymentDetails(this)
    }

    override fun onViewReady() {
        setupRecyclerView()
        setupGooglePayClick()
        observeViewModel()
        // The load runs every time the view is ready, so a recreated view fetches the methods
        // again.
        viewModel.loadPaymentMethods(paymentMethodsPath)
    }

    override fun onAddPaymentMethodClicked() {
        // The host is told before tracking and navigation happen.
        listener?.onAddPaymentMethodRequested()
        trackingClient.track(R.string.event_add_payment_method)
        goTo(PaymentFragmentFactory.newInstance())
    }

    companion object {
        private const val ARGUMENT_PAYMENT_METHODS_PATH = "ARGUMENT_PAYMENT_METHODS_PATH"

        /**
         * Instantiate a new instance of this fragment
         */
        fun newInstance(paymentMethodsPath: PaymentMethodsSource = PaymentMethodsSource.Basket()): PaymentDetailsFragment {
            // Only the source's path string is stored, so the source object itself does not go
            // into the bundle.
            val args = Bundle()
            args.putString(ARGUMENT_PAYMENT_METHODS_PATH, paymentMethodsPath.path)

            return PaymentDetailsFragment().apply { this.arguments = args }
        }
    }

}
