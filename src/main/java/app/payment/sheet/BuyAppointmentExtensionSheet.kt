/*
 * Sells an extension for an existing order inside a bottom sheet. The sheet takes the order and
 * the chosen option from its arguments, passes them to a view model and hosts three child
 * fragments for payment details, pricing and terms. Payment starts from the action button or the
 * payment presenter's callbacks and reaches viewModel.submitPayment; the view model's two flows
 * come back through observeViewState and observeActionState. Injection in onAttach has to finish
 * before setup runs in onViewCreated, because setup reads the view model, its factory and the
 * tracker.
 */
package app.payment.sheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse
import com.renrinex.base.models.Order
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.category.SpecialityOption
import com.renrinex.component_library.atoms.buttons.TwoLinesButton
import javax.inject.Inject
import progress.AlertDialogs
import app.fragment.ext.fromHtml
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.lazyParcelableArg
import app.fragment.ext.lazySerializableArg
import app.fragment.ext.observeLiveData
import app.log.ViewUtils
import app.startup.AppPlugin
import app.payment.PaymentDetailsFragment
import app.payment.PaymentMethodsSource
import app.di5.PricingFragment
import app.injection.TermsFragment
import app.membership.payment.PurchasePresenter
import analytics.AnalyticsTracker
import app.ui.binding.BottomSheetBuyAppointmentExtensionBinding
import app.extensions.viewBinding
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds2

class BuyAppointmentExtensionSheet : BottomSheetDialogFragment(), CheckoutPaymentView {

    private val binding by viewBinding(BottomSheetBuyAppointmentExtensionBinding::bind)
    /**
     * This is built lazily with networkClient, which is a lateinit field. Touching it before
     * onAttach has injected dependencies throws UninitializedPropertyAccessException.
     */
    override val paymentManager: PurchasePresenter by lazy { PurchasePresenter(this, networkClient) }
    /**
     * The argument keys here must match the ones newInstance writes, or the lazy reads find
     * nothing.
     */
    private val order by lazySerializableArg<Order>("ARGUMENT_APPOINTMENT")
    private val extension by lazyParcelableArg<SpecialityOption>("ARGUMENT_EXTENSION")
    private val termsFragment by lazy { TermsFragment.create() }
    override val paymentFragment: PaymentDetailsFragment by lazy {
        // Payment methods are looked up by the order's id, so creating this fragment also reads
        // the order argument.
        PaymentDetailsFragment.newInstance(PaymentMethodsSource.Appointment(order.orderId))
    }
    private val extensionFragment by lazy { PricingFragment.newInstance(order, extension) }
    override val hostActivity: FragmentActivity by lazy { requireActivity() }
    /**
     * This is null when there is no parent fragment or the parent does not implement ViewCallback.
     */
    override val parent: ViewCallback? by lazy { parentFragment as? ViewCallback }
    /**
     * The button is resolved once through the binding on first access, and the lazy value keeps
     * pointing at that view afterwards.
     */
    override val submitButton: TwoLinesButton by lazy { binding.actionButton }
    override val alternateButton: RelativeLayout by lazy { binding.topSection.root }

    /**
     * The view model is scoped to this fragment. The factory is only read on first access, which
     * comes after injection.
     */
    override val viewModel: ExtensionPurchaseViewModel by viewModels(
            ownerProducer = { this },
            factoryProducer = { viewModelFactory }
    )
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject override lateinit var trackingClient: AnalyticsTracker
    @Inject lateinit var networkClient: AppPlugin

    private var snackbar: Snackbar? = null
    private var loadingDialog: AlertDialog? = null

    companion object {

        /**
         * Callers should create the sheet through this method, so the order and option travel as
         * arguments and are restored when the fragment is recreated.
         */
        fun newInstance(appointment: Order, extension: SpecialityOption): BuyAppointmentExtensionSheet {
            val args = Bundle().apply {
                putSerializable("ARGUMENT_APPOINTMENT", appointment)
                putParcelable("ARGUMENT_EXTENSION", extension)
            }
            return BuyAppointmentExtensionSheet().apply {
                arguments = args
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This fills viewModelFactory, trackingClient and networkClient before any of the lazy
        // members that depend on them are used.
        this.getRepositoryComponent().injectBuyAppointmentExtension(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ResourceIds.bottomSheetBuyAppointmentExtension, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated sheet records the opening event again.
        trackingClient.trackEvent(StringResources.eventSheetOpened)
        setup()
    }

    override fun onPaymentRequested() {
        super.onPaymentRequested()
        trackingClient.trackEvent(StringResources.eventPaymentRequested)
    }

    override fun onPaymentError(paymentData: PaymentData?, errorResponse: ThreeDSecureErrorResponse?) {
        super.onPaymentError(paymentData, errorResponse)
        // The payment is resubmitted with the charge id from the error. That id is null when no
        // error response was given.
        viewModel.submitPayment(errorResponse?.chargeId)
    }

    override fun onPaymentDataReceived(paymentData: PaymentData?) {
        // The received payment data is passed as the nonce argument.
        viewModel.submitPayment(nonce = paymentData)
    }

    override fun onPaymentFinished() {
        super.onPaymentFinished()
        dismiss()
    }

    override fun showPrice(localizedPrice: String?, expectedPrice: Double?, expectedCharge: Double?) {
        super.showPrice(localizedPrice, expectedPrice, expectedCharge)
        // The localized price is inserted into the HTML title and rendered with fromHtml. A null
        // price is passed through unchanged.
        binding.actionButton.text = getString(StringResources.priceButtonTitle, localizedPrice).fromHtml()
    }

    override fun showPaymentGateway(paymentGateway: String) {
        binding.actionButton.setSubtitle(paymentGateway)
    }

    override fun onDestroyView() {
        // The snackbar and loading dialog are closed before the view goes away, so neither
        // outlives it.
        snackbar?.dismiss()
        snackbar = null
        dismissLoadingDialog()
        super.onDestroyView()
    }

    override fun showErrorMessage(errorMessage: String?) {
        // The previous snackbar is dismissed first, so at most one error message is held and shown
        // by this sheet.
        snackbar?.dismiss()
        snackbar = ViewUtils.showSnackbar(dialog?.window?.decorView, errorMessage, ViewUtils.MessageType.ERROR)
    }

    override fun showErrorWithAction(errorMessage: String?, action: (View) -> Unit) {
        snackbar?.dismiss()
        // The button label comes from errorAction. Clicks are forwarded to the given action with
        // the clicked view.
        snackbar = ViewUtils.showSnackbarWithAction(
                dialog?.window?.decorView,
                errorMessage,
                ViewUtils.MessageType.ERROR,
                getString(StringResources.errorAction),
                View.OnClickListener { action(it) }
        )
    }

    override fun showMessage(label: String) {
        // Any earlier progress dialog is closed first; otherwise it would stay on screen with no
        // reference left to dismiss it.
        dismissLoadingDialog()
        loadingDialog = AlertDialogs.DialogBuilder(requireContext(), label)
                .setLayout(ResourceIds.progressDialog).prepare().show()
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are forwarded to the presenter, which decides whether the request code
        // belongs to it.
        paymentManager.handleActivityResult(requestCode, resultCode, data)
    }

    override fun setup() {
        // The order and option are handed to the view model before super.setup and before the
        // observers are registered.
        viewModel.setOrder(order)
        viewModel.setSelectedOption(extension)
        super.setup()
        expandBottomSheet()
        addChildFragments()
        setupPriceView()
        observeLiveData(viewModel.viewStateFlow, ::observeViewState)
        observeLiveData(viewModel.paymentStateFlow, ::observeActionState)
    }

    // Each child fragment is added in its own transaction, unless it is already attached
    private fun addChildFragments() {
        addPaymentFragment()
        addExtensionFragment()
        addTermsFragment()
    }

    private fun addPaymentFragment() {
        val tag = PaymentDetailsFragment::class.java.name
        // After recreation the manager restores the fragment under its class-name tag, so that
        // instance is reused. The isAdded check stops a second copy from being added.
        val fragment = childFragmentManager.findFragmentByTag(tag) ?: paymentFragment
        if (!fragment.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(ViewIds2.paymentDetailsContainer, fragment, tag)
            }
        }
    }

    private fun addTermsFragment() {
        val tag = TermsFragment::class.java.name
        // The same restore-or-create lookup is used for the terms fragment.
        val fragment = childFragmentManager.findFragmentByTag(tag) ?: termsFragment
        if (!fragment.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(ViewIds2.termsContainer, fragment, tag)
            }
        }
    }

    private fun addExtensionFragment() {
        val tag = PricingFragment::class.java.name
        // The pricing fragment receives the same order and option that the view model was given.
        val fragment = childFragmentManager.findFragmentByTag(tag) ?: extensionFragment
        if (!fragment.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(ViewIds2.extensionContainer, fragment, tag)
            }
        }
    }

    private fun setupPriceView() {
        // Placeholder until the price is known
        binding.actionButton.text = getString(StringResources.priceButtonTitle, "-").fromHtml()
        // A click records the event and then submits with no nonce or charge id.
        binding.actionButton.setOnClickListener {
            trackingClient.trackEvent(StringResources.eventPayClicked)
            viewModel.submitPayment()
        }
    }

    private fun expandBottomSheet() {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
