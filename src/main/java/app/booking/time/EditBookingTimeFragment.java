/*
 * Screen that moves an existing order to a new appointment time: it asks the presenter for
 * repricing, shows the old and new slot with the cost difference, and then either takes a payment
 * or confirms a refund or no-cost change. onViewCreated starts the pricing and policy requests,
 * and the presenter answers through the EditBookingTimeView callbacks. showPricing decides which
 * controls appear, and so which path onConfirmClick follows. originalOrder keeps the old values,
 * theme and currency, editedOrder is what gets repriced and submitted, and pricing, null until the
 * first quote, feeds the totals, credit text and Google Pay.
 */
package app.booking.time;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.fragment.ext.ThemeColorUtils;
import app.booking.support.OrderHelper;
import app.booking.support.PaymentUtils;
import app.log.NumberFormatUtils;
import app.log.ViewUtils;
import app.resources3.R;
import app.ui.binding.PaymentRefundViewBinding;
import analytics.AnalyticsTracker;
import booking5.BookingIntentBuilder;
import navigation.Navigator;
import payment.AbstractPaymentFragment;
import progress.AlertDialogs.DialogBuilder;

import com.renrinex.base.models.CancellationPolicies;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.Pricing;

import java.util.Date;

public class EditBookingTimeFragment extends AbstractPaymentFragment<PaymentRefundViewBinding, Void, EditBookingTimePresenter> implements EditBookingTimeView {

    /**
     * Order as received in the arguments; read for the old date and time, the theme and the
     * currency, and assigned only in onViewCreated.
     */
    private Order originalOrder;
    /**
     * Starts as a deep copy of originalOrder and is replaced by the server's order in showPricing;
     * this is the order sent by every submit call and by the pricing retry.
     */
    private Order editedOrder;
    /**
     * Null until showPricing runs; showCreditInfo, onConfirmClick and both payment callbacks
     * dereference it, while startGooglePay checks for null first.
     */
    private Pricing pricing;

    /**
     * Packs the order and the new appointment date as serializable arguments; the keys must match
     * the ones read back in onViewCreated and onRetryPricing.
     */
    public static Fragment newInstance(Order order, Date appointmentDate) {
        Fragment fragment = new EditBookingTimeFragment();
        Bundle args = new Bundle();
        args.putSerializable("argument_booking", order);
        args.putSerializable("argument_date", appointmentDate);
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        originalOrder = (Order) args.getSerializable("argument_booking");
        Date appointmentDate = (Date) args.getSerializable("argument_date");
        // The presenter is built here with the order's country id, since createPresenter returns
        // null; it must exist before the two requests below.
        presenter = new EditBookingTimePresenter(this, originalOrder.getCountryId());
        // Working on a deep copy keeps originalOrder's date and time unchanged for the old-slot
        // labels.
        editedOrder = originalOrder.deepCopy();

        // This progress message stays until showPricing or onPricingError calls hideProgress.
        showProgressMessage(R.string.we_are_updating_payment_method, originalOrder.getTheme());
        // The date passed here becomes the start time of every active item in the pricing request.
        presenter.updateBookingPricing(editedOrder, appointmentDate);
        presenter.loadCancellationPolicies();

        // Binding runs before any answer arrives, so the new-date label first shows the unedited
        // copy's date until showPricing overwrites it.
        bindOrderDetails();
    }

    @Override
    protected int getScreenNameRes() {
        return R.string.fragment_edit_booking_time;
    }

    @Override
    protected PaymentRefundViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return PaymentRefundViewBinding.inflate(inflater, container, false);
    }

    private void bindOrderDetails() {
        binding.newDateText.setText(editedOrder.getFullFormattedDate());
        binding.oldDateText.setText(originalOrder.getFullFormattedDate());
        binding.oldTimeText.setText(OrderHelper.formatTimeRange(getContext(), originalOrder));
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.creditInfo.getRoot().setOnClickListener(this::showCreditInfo);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        // The confirm button is tinted only when the order carries a theme.
        if (originalOrder.getTheme() != null) {
            ThemeColorUtils.applyThemeToBackground(binding.confirmButton, originalOrder.getTheme());
        }
    }

    /**
     * Returns null; onViewCreated assigns presenter itself.
     */
    @Override
    protected EditBookingTimePresenter createPresenter() {
        return null;
    }


    /**
     * Closing submits nothing and only finishes the host activity.
     */
    private void onCloseClick(View view) {
        finishActivity();
    }


    /**
     * Both payment callbacks submit the same edited order with pricing's charge as the grand
     * total, so pricing must already be set.
     */
    @Override
    public void submitPaymentData(PaymentData paymentData) {
        presenter.submitBooking(getActivity(), editedOrder, paymentData, pricing.getCharge());
    }

    @Override
    public void submitThreeDSecurePayment(PaymentData paymentData) {
        presenter.submitBooking(getActivity(), editedOrder, paymentData, pricing.getCharge());
    }

    /**
     * The credit shown is balance minus the credit this change uses: a balance of 50 with a credit
     * charge of 20 shows 30. The dialog and the analytics event fire on each tap.
     */
    private void showCreditInfo(View view) {
        String formattedCreditAmount = NumberFormatUtils.formatCurrency(originalOrder.getCurrencyId(), pricing.getCreditBalance() - pricing.getCreditCharge(), true);
        attachDialog(new DialogBuilder(getContext(), getString(R.string.x_is_available_in_your_credit_, formattedCreditAmount))

                .setTitle(getString(R.string.to_redeem_order_total_must_be_less))

                .setPositiveText(getString(R.string.we_will_credit_back_the_difference))
                .setTheme(originalOrder.getTheme())
                .build()
                .show());

        AnalyticsTracker.getInstance().trackEvent(R.string.more_info_clicked, Pair.create("category", "Edit Appointment"));
    }


    /**
     * A visible payment picker means showPricing took the payment branch, so a method is required.
     * Otherwise the change is a refund or costs nothing and goes to validateRefund with the chosen
     * refund type. In both paths the action and payment controls are disabled before the request,
     * and onSubmitError calls resetPaymentState.
     */
    private void onConfirmClick(View view) {
        if (delegate.getPickerView().isShown()) {
            if (delegate.getPickerView().getSelectedPaymentMethod() != null) {
                delegate.setPaymentInProgress(true);
                delegate.setActionEnabled(false);
                delegate.setPaymentMethodsEnabled(false);
                showProgressMessage(R.string.submitting_your_booking_please_wait, originalOrder.getTheme());
                presenter.submitBooking(getActivity(), editedOrder, new PaymentData(getContext(), delegate.getPickerView().getSelectedPaymentMethod()), pricing.getCharge());
                AnalyticsTracker.getInstance().trackEvent(R.string.order_placement_initiated);
            } else {
                showError(getString(R.string.please_select_a_payment_method));
                AnalyticsTracker.getInstance().trackEvent(R.string.button_tapped, Pair.create("category", "Edit Booking"));
            }
        } else {
            delegate.setPaymentInProgress(true);
            delegate.setActionEnabled(false);
            delegate.setPaymentMethodsEnabled(false);
            showProgressMessage(R.string.submitting_your_booking_please_wait, originalOrder.getTheme());
            presenter.validateRefund(editedOrder, binding.refundTypeView.getSelectedRefundType());
            AnalyticsTracker.getInstance().trackEvent(R.string.order_placement_initiated);
        }
    }

    /**
     * Does nothing until pricing has arrived, since the transaction info is built from it.
     */
    @Override
    public void startGooglePay() {
        if (pricing != null) {
            presenter.payWithGooglePay(getActivity(), PaymentUtils.createOrderTransactionInfo(originalOrder, pricing));
            AnalyticsTracker.getInstance().trackEvent(R.string.you_will_now_be_redirected_to_the_payment_gateway);
        }
    }

    @Override
    public void showPricing(Order newOrder, Pricing newPricing) {
        // The server's order replaces the local copy, so later submits carry its recalculated
        // times.
        editedOrder = newOrder;
        binding.newDateText.setText(editedOrder.getFullFormattedDate());
        binding.newTimeText.setText(OrderHelper.formatTimeRange(getContext(), editedOrder));
        hideProgress();
        this.pricing = newPricing;
        // Refund when either amount is negative, e.g. charge -15 and credit charge 0, or charge 10
        // and credit charge -5; no payment only when both are exactly zero; any other mix, such as
        // charge 40 with credit charge 10, is a payment.
        if (newPricing.getCharge() < 0 || newPricing.getCreditCharge() < 0) { //refund case
            binding.refundTypeView.setData(editedOrder);
            ViewUtils.fadeIn(binding.refundTypeView);
            ViewUtils.fadeIn(binding.refundTitle);
            binding.timeChangeCostText.setTextColor(ContextCompat.getColor(getContext(), R.color.refund_amount));
            binding.totalAmountText.setTextColor(ContextCompat.getColor(getContext(), R.color.refund_amount));
            binding.totalLabel.setText(R.string.total_refund);
            delegate.getActionButton().setText(R.string.confirm_changes);
            // Google Pay is hidden because nothing is charged; the action button confirms the
            // change instead.
            delegate.getGooglePayButton().setVisibility(View.GONE);
            ViewUtils.fadeIn(delegate.getActionContainer());
        } else if (newPricing.getCharge() == 0 && newPricing.getCreditCharge() == 0) { // no payment or refund case
            binding.totalLabel.setText(R.string.total);
            delegate.getActionButton().setText(R.string.confirm_changes);
            delegate.getGooglePayButton().setVisibility(View.GONE);
            ViewUtils.fadeIn(delegate.getActionContainer());
        } else {  // payment case
            ViewUtils.fadeIn(binding.paymentMethodsTitle);
            ViewUtils.fadeIn(binding.paymentMethodsDivider);
            ViewUtils.fadeIn(delegate.getPickerView());
            // The picker reports choices to this fragment and shows a loading state before the
            // Google Pay readiness check starts.
            delegate.getPickerView().setListener(this);
            delegate.getPickerView().showLoading();
            presenter.checkGooglePayReady(getActivity());
            // Credit info is hidden when the balance is zero; otherwise it shows the credit charge
            // used by this change, not the remaining balance.
            if (newPricing.getCreditBalance() == 0) {
                binding.creditInfo.getRoot().setVisibility(View.GONE);
                binding.creditDivider.setVisibility(View.GONE);
            } else {
                binding.creditInfo.getRoot().setVisibility(View.VISIBLE);
                binding.creditDivider.setVisibility(View.VISIBLE);
                String formattedCreditAmount = NumberFormatUtils.formatCurrency(newOrder.getCurrencyId(), newPricing.getCreditCharge(), true);
                binding.creditInfo.valueText.setText(getString(R.string.you_will_pay_x_from_your_credit, formattedCreditAmount));
            }
            binding.totalLabel.setText(R.string.total);
            // The button amount adds card charge and credit charge: 40 plus 10 shows as pay 50.
            delegate.getActionButton().setText(getString(R.string.pay_x, NumberFormatUtils.formatCurrency(newOrder.getCurrencyId(), newPricing.getCharge() + newPricing.getCreditCharge(), true)));
        }
        // These amounts are set in all three cases. The total uses the absolute sum, so charge -15
        // with credit charge 0 shows 15, coloured as a refund by the first branch.
        binding.itemsCostText.setText(NumberFormatUtils.formatCurrency(newOrder.getCurrencyId(), newPricing.getHardChagedItemsTotalCost(), true));
        binding.timeChangeCostText.setText(NumberFormatUtils.formatCurrency(newOrder.getCurrencyId(), newPricing.getTimeChangeTotalCost(), true));
        binding.totalAmountText.setText(NumberFormatUtils.formatCurrency(newOrder.getCurrencyId(), Math.abs(newPricing.getCharge() + newPricing.getCreditCharge()), true));
        ViewUtils.fadeIn(binding.pricingContainer);
    }

    @Override
    public void onPricingError(String error) {
        hideProgress();
        // Only the exact code booking_time_not_available ends the flow with a dialog that finishes
        // the activity; any other message, including null from a network failure, gets a retry
        // snackbar.
        if (error != null && error.equals("booking_time_not_available")) {
            attachDialog(new DialogBuilder(getContext(), getString(R.string.booking_is_no_longer_valid_please_try_again))
                    .setPositiveText(getString(android.R.string.ok))
                    .setOnPositiveClick(this::finishActivity)
                    .setTheme(originalOrder.getTheme())
                    .build()
                    .show());
        } else {
            showSnackbarAction(error, this::onRetryPricing);
        }
    }

    private void onRetryPricing(View view) {
        // Skips the retry once the fragment is no longer active; the date is re-read from the
        // arguments because no field keeps it.
        if (isActive()) {
            showProgressMessage(R.string.we_are_updating_payment_method, originalOrder.getTheme());
            Date appointmentDate = (Date) getArguments().getSerializable("argument_date");
            presenter.updateBookingPricing(editedOrder, appointmentDate);
        }
    }

    @Override
    public void onSubmitError(String error) {
        // Payment state is reset before either dialog, whatever the error.
        resetPaymentState();
        if (error != null && error.equals("booking_time_not_available")) {
            attachDialog(new DialogBuilder(getContext(), getString(R.string.booking_is_no_longer_valid_please_try_again))
                    .setPositiveText(getString(android.R.string.ok))
                    .setOnPositiveClick(this::finishActivity)
                    .setTheme(originalOrder.getTheme())
                    .build()
                    .show());
        } else {
            // The generic message is passed as the fallback for error, which is null after a
            // network failure.
            attachDialog(new DialogBuilder(getContext(), resolveString(error, R.string.something_went_wrong_please_try_again))
                    .setPositiveText(getString(android.R.string.ok))
                    .build()
                    .show());
        }
    }


    @Override
    public void onBookingUpdated(Order order) {
        // Opens the appointment screen with the server's updated order, then closes this screen.
        hideProgress();
        Navigator.startIntent(getActivity(), new BookingIntentBuilder(getActivity()).withAppointmentScreen(order));
        finishActivity();
    }

    @Override
    public void showCancellationPolicies(CancellationPolicies policies) {
        // Only partial and full refund types change the policy views; any other type leaves them
        // as they were.
        switch (originalOrder.getCancellationType(policies)) {
            case PARTIAL_REFUND:
                binding.cancellationPolicyContainer.setVisibility(View.VISIBLE);
                binding.cancellationPolicyText.setText(getString(R.string.cancellation_refund_policy));
                binding.cancellationPolicyDivider.setVisibility(View.VISIBLE);
                break;
            case FULL_REFUND:
                binding.cancellationPolicyContainer.setVisibility(View.GONE);
                binding.cancellationPolicyDivider.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPoliciesError(String error) {
        // The retry offered here reloads only the policies and leaves pricing untouched.
        showSnackbarAction(error, this::onRetryPolicies);
    }

    private void onRetryPolicies(View view) {
        // Guarded like onRetryPricing, so a tap after the fragment stops being active sends
        // nothing.
        if (isActive()) {
            presenter.loadCancellationPolicies();
        }
    }


}
