/*
 * Shows the user's active subscription (plan, discount, next payment and payment method) and lets
 * them retry a past-due payment. onViewReady creates a PurchasePresenter as the payment response
 * handler, wires the click listeners, then observes two LiveData streams from the view model and
 * asks it to load the subscription. The view state decides which rows are filled and which
 * progress, error or confirmation dialog is shown. The payment result stream passes a 3-D Secure
 * response to the presenter, and the overridden PaymentView callbacks report outcomes back to the
 * view model.
 */
package manage.subscription

import android.view.View
import androidx.fragment.app.viewModels
import app.booking.support.PaymentUtils
import app.booking.support.ResourceMapper
import app.fragment.ext.SupportHelper
import app.fragment.ext.observeLiveData
import app.log.NumberFormatUtils
import app.membership.payment.PaymentView
import app.membership.payment.PurchasePresenter
import app.resources.LayoutResources
import app.resources3.StringResources
import app.resources3.StyleIds
import app.ui.PaymentFragment
import app.ui.binding.ListItemsBinding
import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse
import com.renrinex.base.models.PaymentData
import com.renrinex.base.models.membership.Subscription
import com.mivobex.ui.views.payment.PaymentMethodPickerView
import di.injectManageSubscriptionFragment

class ManageSubscriptionFragment : PaymentFragment<ListItemsBinding>(LayoutResources.fragmentManageSubscription), PaymentView {

    companion object {
        fun newInstance(): ManageSubscriptionFragment = ManageSubscriptionFragment()
    }

    /**
     * Scoped to this fragment and built by viewModelFactory, so it survives configuration changes
     * along with the fragment.
     */
    private val viewModel: ManageSubscriptionViewModel by viewModels { viewModelFactory }

    override fun createBinding(view: View): ListItemsBinding = ListItemsBinding.bind(view)

    override fun injectDependencies() {
        injectManageSubscriptionFragment()
    }

    override fun onViewReady() {
        super.onViewReady()
        // The presenter must exist before observeViewModel runs, because a ThreeDSRequired result
        // delivered on observation calls paymentResponseHandler.
        initPresenter()
        bindClickListeners()
        observeViewModel()
        bindRetryClick()
    }

    private fun initPresenter() {
        // Passes this fragment as the PaymentView, so the presenter's results arrive in the
        // overrides below.
        paymentResponseHandler = PurchasePresenter(this, networkClient)
    }

    private fun showDiscount(subscription: Subscription?) {
        // Every show method returns without touching the views when the subscription is null.
        subscription?.let {
            // The discount percentage is passed to the format string as a Float argument.
            val label = resources
                .getString(StringResources.discountLabel, subscription.plan.discountPercentage.toFloat())
            binding.listHeader.text = getString(StringResources.discountTitle)
            binding.listHeader.setLabel(label)
        }
    }

    private fun showNextPayment(subscription: Subscription?) {
        subscription?.let {
            val formattedDate = SupportHelper.formatRelativeDate(context, subscription.nextPaymentDueAt)
            // Builds the label from the formatted due date and the plan price, formatted in the
            // subscription's currency.
            val label = resources
                .getString(
                    StringResources.nextPaymentLabel,
                    formattedDate,
                    NumberFormatUtils.formatCurrency(
                        subscription.currency.id, subscription.plan.price, true
                    )
                )
            binding.listFooter.text = getString(StringResources.nextPaymentTitle)
            binding.listFooter.setLabel(label)
        }
    }

    private fun showPaymentMethod(subscription: Subscription?) {
        subscription?.let {
            val paymentMethod = PaymentUtils.getPaymentMethodLabel(subscription.paymentMethod!!, context)
            binding.listDefault.setIconDrawable(
                ResourceMapper.getCardIconRes(subscription.paymentMethod!!)
            )
            binding.listDefault.setText(paymentMethod)
        }
    }

    private fun showPlan(subscription: Subscription?) {
        subscription?.let {
            // billingPeriodMonths selects the plural form and is also the second format argument,
            // after the price. For example, 1 picks the singular wording and 12 picks the plural.
            val billingPeriod = resources.getQuantityString(
                StyleIds.billingPeriodPrice, subscription.plan.billingPeriodMonths, NumberFormatUtils.formatCurrency(
                    subscription.currency.id, subscription.plan.price, true
                ), subscription.plan.billingPeriodMonths
            )
            binding.listExtra.text = subscription.plan.name
            binding.listExtra.setLabel(billingPeriod)
            // Retry is shown only when the status equals pastDueStatus, so the retry flow cannot
            // start for a subscription in any other status.
            binding.retryPayment.visibility =
                if (subscription.status == ManageSubscriptionViewModel.pastDueStatus)
                    View.VISIBLE
                else View.GONE
        }
    }

    /**
     * Initialise click listeners.
     *
     */
    private fun bindClickListeners() {
        binding.backButton.setOnClickListener { popBackStack() }
        binding.actionButton.setOnClickListener { SupportHelper.startChatSupport(requireActivity()) }
    }

    private fun bindRetryClick() {
        binding.retryPayment.setOnClickListener {
            // The event is tracked before the view model is asked to verify the payment.
            trackingClient.trackEvent(StringResources.retryPaymentEvent)
            viewModel.verifyPayment()
        }
    }

    private fun observeActionState(actionState: ManageSubscriptionViewModel.PaymentResult) {
        when (actionState) {
            // No action is pending, so nothing is done.
            ManageSubscriptionViewModel.PaymentResult.Initial -> {
            }

            is ManageSubscriptionViewModel.PaymentResult.ThreeDSRequired -> {
                // The presenter drives the 3-D Secure step in the activity, using the response and
                // the amount to charge.
                paymentResponseHandler.handlePurchaseResponse(
                    requireActivity(), actionState.threeDsResponse!!, actionState.amount
                )
            }
        }
    }

    private fun observeViewState(viewState: ManageSubscriptionViewModel.ViewState) {
        when (viewState.loadState) {
            ManageSubscriptionViewModel.LoadState.Empty -> Unit
            // All three failure states share one path: close any dialog, map the error code to
            // snackbar options and show them.
            ManageSubscriptionViewModel.LoadState.FetchFailed,
            ManageSubscriptionViewModel.LoadState.RetryFailed,
            ManageSubscriptionViewModel.LoadState.PaymentFailed -> {
                hideDialog()

                val errorOptions = getErrorMessageFromErrorCode(viewState.errorCode)

                showErrorSnackbar(errorOptions)
            }

            ManageSubscriptionViewModel.LoadState.Loaded -> {
                // The rows are filled first, and only then is the progress dialog closed.
                showPlan(viewState.subscription)
                showDiscount(viewState.subscription)
                showNextPayment(viewState.subscription)
                showPaymentMethod(viewState.subscription)
                hideDialog()
            }

            // Fetching, Idle and Retrying all show the same progress message.
            ManageSubscriptionViewModel.LoadState.Fetching -> showMessage(StringResources.progressMessage)

            // Cancelling only closes the current dialog and shows nothing else.
            ManageSubscriptionViewModel.LoadState.Cancelling -> hideDialog()
            ManageSubscriptionViewModel.LoadState.Processing -> {
                hideDialog()

                // The positive button calls onConfirmAction, which reloads the subscription so the
                // screen reflects the processed payment.
                showDialog(
                    title = getString(StringResources.processingDialogTitle),
                    positiveText = getString(StringResources.dialogPositiveAction),
                    positiveAction = ::onConfirmAction
                )
            }

            ManageSubscriptionViewModel.LoadState.Idle,
            ManageSubscriptionViewModel.LoadState.Retrying -> showMessage(StringResources.progressMessage)
        }
    }

    private fun observeViewModel() {
        observeLiveData(viewModel.viewState, ::observeViewState)
        observeLiveData(viewModel.payResult, ::observeActionState)
        // The load starts only after both observers are attached, so the first state change is
        // received.
        viewModel.loadActiveSubscription()
    }

    /**
     * Gateway error text is not shown here; errors reach the screen through onPaymentFailed
     * instead.
     */
    override fun showErrorText(paymentGatewayText: String) = Unit


    private fun onConfirmAction() {
        viewModel.loadActiveSubscription()
    }

    override fun onThreeDSecureRequired(
        paymentData: PaymentData?,
        response: ThreeDSecureErrorResponse?
    ) {
        super.onThreeDSecureRequired(paymentData, response)
        // chargeId is null when the response is null, and it is forwarded unchanged.
        viewModel.submitPayment(response?.chargeId)
    }

    override fun hideLoading() = Unit

    override fun onPaymentFailed(message: String?) {
        super.onPaymentFailed(message)
        // Hands the possibly null message to the view model, which reports it through the view
        // state's failure path.
        viewModel.showError(message)
    }

    override fun getPaymentMethodPicker(): PaymentMethodPickerView? {
        // This screen has no payment method picker.
        return null
    }

    override fun getScreenId(): Int? {
        return StringResources.manageSubscriptionScreen
    }
}
