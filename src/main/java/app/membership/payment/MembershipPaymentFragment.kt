/*
 * Shows a membership plan's perks and discount, and lets the user pick a payment method and buy
 * the plan. A pay click checks the terms toggle and the picker, then asks the view model to
 * subscribe. The observed state drives the loading dialog, the error display or the purchase
 * response handler. A successful purchase comes back through hideLoading, which marks the
 * membership active and opens a confirmation screen, while a 3-D Secure request resubmits with the
 * returned data. In dialog mode, closing goes through the callback given to newInstance instead of
 * the back stack.
 */
package app.membership.payment

import android.os.Bundle
import android.util.Pair
import android.view.View
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.membership.MembershipPlan
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.ui.base.activities.WebViewActivity
import com.mivobex.ui.views.payment.PaymentMethodPickerView
import app.ui.binding.PaymentMethodsBinding
import ui.decoration.DividerItemDecoration
import app.log.NumberFormatUtils
import app.ui.infodialog.ContentDialog
import javax.inject.Inject
import app.membership.MembershipPlansViewModel
import retrofit2.Response as ApiResponse
import perks.PerksAdapter
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.PaymentFragment
import com.mivobex.utils.State
import app.fragment.ext.getHtmlString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import androidx.fragment.app.viewModels

class MembershipPaymentFragment : PaymentFragment<PaymentMethodsBinding>(
    ResourceIds.layoutMembershipPayment,
), PaymentView {

    companion object Factory {
        private const val ARG_PLAN = "ARG_PLAN"
        private const val ARG_IN_DIALOG_MODE = "ARG_IN_DIALOG_MODE"

        fun newInstance(
            plan: MembershipPlan,
            inDialogMode: Boolean,
            onDismissDialog: () -> Unit,
        ): MembershipPaymentFragment {
            return MembershipPaymentFragment().apply {
                // The callback is kept on the instance, not in the arguments bundle that holds the
                // plan and the mode flag.
                this@apply.onDismissDialog = onDismissDialog

                arguments = Bundle().apply {
                    putParcelable(ARG_PLAN, plan)
                    putBoolean(ARG_IN_DIALOG_MODE, inDialogMode)
                }
            }
        }
    }

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * The default calls the base popBackStack directly; calling this class's override here would,
     * in dialog mode, call this lambda again without end.
     */
    private var onDismissDialog: () -> Unit = { super.popBackStack() }

    private val adapter: PerksAdapter by lazy {
        createAdapter()
    }

    private val viewModel: MembershipPlansViewModel by viewModels()

    private val inDialogMode: Boolean by lazy {
        readInDialogMode()
    }

    /**
     * Read from the arguments on every access; throws if the fragment was built without a plan,
     * for example without newInstance.
     */
    private val plan: MembershipPlan
        get() {
            return requireArguments().getParcelable(ARG_PLAN)!!
        }

    /**
     * This lowercased name is used in the tracking event and in the loading, title and
     * confirmation texts.
     */
    private val planName: String
        get() = plan.name.lowercase()

    private fun createAdapter(): PerksAdapter {
        return PerksAdapter()
    }

    private fun readInDialogMode(): Boolean {
        return requireArguments().getBoolean(ARG_IN_DIALOG_MODE)
    }

    private fun openTermsAndConditions() {
        plan.termsAndConditionsUrl?.let {
            WebViewActivity.startWebView(requireActivity(), getString(StringResources.termsAndConditions), it, 0)
        }
    }

    /**
     * Success only closes the loading dialog and passes the raw API response and the plan price
     * on, and that handler decides between 3-D Secure, success and failure.
     */
    private fun observePurchaseMembershipPlan(state: State<*>) {
        when (state) {
            is State.Success<*> -> {
                hideDialog()
                paymentResponseHandler.handlePurchaseResponse(
                    requireActivity(),
                    state.data as ApiResponse<*>,
                    plan.price,
                )
            }
            is State.Failure -> {
                showError(state.errorCode)
            }
            is State.Loading -> {
                showLoading(getString(StringResources.loadingMessage, planName))
            }
            else -> {}
        }
    }

    /**
     * data is null for a first attempt from the pay button and set on a 3-D Secure retry, so that
     * its flag and charge token reach subscribe; both checks stop with a snackbar before any
     * request.
     */
    private fun submitPayment(data: PaymentData? = null) {
        // The terms toggle is tracked through isActivated, which onToggleAgreement flips, not
        // through a checked state.
        if (!binding.termsCheckbox.isActivated) {
            showErrorSnackbar(getString(StringResources.agreeToTermsError))
            return
        }

        val paymentMethod = binding.paymentMethodPicker.selectedPaymentMethod
        if (paymentMethod == null) {
            showErrorSnackbar(getString(StringResources.selectPaymentMethodError))
            return
        }

        viewModel.subscribe(
            plan.planId,
            paymentMethod.id,
            data?.passed3DSecure,
            data?.chargeTokenData,
        )
    }

    private fun onPayClick(view: View) {
        trackingClient.logEvent(StringResources.purchaseClickedEvent, Pair("plan_id", planName))

        submitPayment()
    }

    private fun onToggleAgreement(view: View) {
        binding.termsCheckbox.isActivated = !binding.termsCheckbox.isActivated
    }

    private fun onTermsClick(view: View) {
        openTermsAndConditions()
    }

    private fun onCancelClick(view: View) {
        trackingClient.logEvent(StringResources.cancelClickedEvent)
        popBackStack()
    }

    private fun populatePerks() {
        val items = getPerksForDisplay()
        // With no perks the method returns before the adapter and divider are attached, so the
        // list stays empty.
        adapter.setItems(items ?: return)
        binding.perksList.addItemDecoration(
            DividerItemDecoration(
                context,
                DrawableIds.divider,
            ),
        )
        binding.perksList.adapter = adapter
    }

    private fun getPerksForDisplay(): List<PerksAdapter.PerkItem>? {
        return plan.perks?.map { perk ->
            PerksAdapter.PerkItem(
                perk.iconUrl,
                perk.title,
                perk.subtitle,
                perk.isActive,
            )
        }
    }

    /**
     * In dialog mode the dialog host is dismissed first, so the confirmation opens on its own; the
     * message is filled with the formatted plan price and the discount percentage, e.g. 20 for a
     * 20 percent plan.
     */
    private fun showConfirmDialog() {
        if (inDialogMode) {
            onDismissDialog()
        }

        val price = NumberFormatUtils.formatCurrency(
            plan.currency.id,
            plan.price,
            true,
        )

        val description = getString(StringResources.confirmDescription, planName)
        val message = getString(StringResources.confirmMessage, price, plan.discountPercentage)

        goTo(
            ContentDialog.newInstance(
                imageRes = DrawableIds.confirmIcon,
                screenTitle = getString(StringResources.confirmTitle),
                contentTitle = description,
                description = message,
                buttonText = getString(StringResources.confirmButtonText),
                onButtonClicked = this::onDialogConfirmed,
            ),
        )
    }

    /**
     * The payment screen is popped only outside dialog mode, because in dialog mode it was already
     * dismissed in showConfirmDialog.
     */
    private fun onDialogConfirmed() {
        if (!inDialogMode) {
            popBackStack()
        }
    }

    override fun createBinding(view: View): PaymentMethodsBinding {
        return PaymentMethodsBinding.bind(view)
    }

    override fun popBackStack() {
        if (inDialogMode) {
            onDismissDialog()
        } else {
            super.popBackStack()
        }
    }

    override fun initViews() {
        // Injection fills preferencesManager, which hideLoading needs after a successful purchase.
        getRepositoryComponent().injectMembershipPayment(this)
    }

    override fun onViewReady() {
        super.onViewReady()

        observeLiveData(viewModel.subscriptionLiveData, this::observePurchaseMembershipPlan)

        binding.discountText.text = getString(StringResources.discountText, plan.discountPercentage)

        populatePerks()

        binding.titleText.text = getString(StringResources.planNameText, planName)

        binding.joinButton.setOnClickListener(this::onPayClick)
        binding.termsCheckbox.setOnClickListener(this::onToggleAgreement)
        binding.termsText.text = getHtmlString(StringResources.termsLinkText)
        binding.termsText.setOnClickListener(this::onTermsClick)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
    }

    override fun showErrorText(paymentGatewayText: String) {
        binding.joinButtonSubtitle.text = paymentGatewayText
        binding.joinButtonSubtitle.visibility = View.VISIBLE
    }

    override fun onGatewaysLoaded() {
        super.onGatewaysLoaded()
        // This runs after the base setup, so PayPal stays off for membership purchases.
        binding.paymentMethodPicker.setPaypalEnabled(false)
    }

    /**
     * After the base handles the challenge, the same plan is resubmitted with the returned data,
     * and submitPayment checks the terms and the payment method again first.
     */
    override fun onThreeDSecureRequired(data: PaymentData?, response: ThreeDSecureErrorResponse?) {
        super.onThreeDSecureRequired(data, response)

        submitPayment(data)
    }

    /**
     * This is reached on a successful purchase, so besides closing the dialog it stores the active
     * membership and opens the confirmation.
     */
    override fun hideLoading() {
        hideDialog()
        preferencesManager.setActiveMembership(true)
        showConfirmDialog()
    }

    override fun enableGooglePay() {
        super.enableGooglePay()
        // Google Pay is turned off again right after the base enables it.
        binding.paymentMethodPicker.setGooglePayEnabled(false)
    }

    override fun getPaymentMethodPicker(): PaymentMethodPickerView {
        return binding.paymentMethodPicker
    }
}
