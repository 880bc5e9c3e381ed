/*
 * Screen for cancelling a booking, driven by CancelBookingPresenter through CancelBookingView.
 * onViewCreated copies the order from the arguments, disables the action button and asks the
 * presenter for cancellation pricing. showCancellationPricing picks a no-refund, full-refund or
 * partial-refund message and enables the button. The user then picks one of three reasons, marked
 * by the activated state of divider1, divider2 or divider3, and confirms in a dialog.
 * submitCancellation reads that state and the text field and sends the cancellation. On success,
 * onBookingCancelled notifies the optional listener and pops the screen.
 */
package booking.cancel;

import android.os.Bundle;
import android.text.Editable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.models.Order;

import app.log.NumberFormatUtils;
import app.log.ViewUtils;

import progress.AlertDialogs;

import java.util.Objects;

import app.fragment.ext.SupportHelper;
import app.fragment.ext.ThemeColorUtils;

import app.ui.BaseSupportScreenFragment;

import app.ui.binding.RefundPreferencesBinding;

import app.resources3.StringResources;

import analytics.AnalyticsTracker;

public class CancelBookingFragment extends BaseSupportScreenFragment<RefundPreferencesBinding, Void, CancelBookingPresenter>
        implements CancelBookingView {

    /**
     * Working copy of the order, set in onViewCreated. The pricing and cancel requests use this
     * copy, not the argument object.
     */
    private Order order;
    /**
     * Optional; it stays null unless setCancelListener is called, and then onBookingCancelled
     * skips the callback.
     */
    private BookingCancelListener listener;

    public static CancelBookingFragment newInstance(Order order) {

        CancelBookingFragment fragment = new CancelBookingFragment();

        Bundle args = new Bundle();
        // onViewCreated reads the order back under this key, so the two must match.
        args.putSerializable("argument_booking", order);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Snackbar action from showRetryError. It only re-requests pricing while isActive() is true.
     */
    private void onRetryClicked(View v) {
        if (isActive()) {
            showProgressMessage(StringResources.loading, order.getTheme());
            presenter.fetchCancellationInfo(order);
        }
    }

    private void onCloseClicked(View v) {
        popBackStackSafely();
    }

    /**
     * The reason is taken from the first matching case: the visible free-text field, then the
     * divider3 flag, then the divider1 flag. If none matches, a null reason is sent.
     */
    private void submitCancellation() {
        showProgressMessage(StringResources.cancelling_booking, order.getTheme());

        String reason = null;

        if (binding.inputField.isShown()) {
            Editable text = binding.inputField.getText();
            // Fails fast with NullPointerException when the field has no Editable rather than
            // sending a missing reason.
            Objects.requireNonNull(text);
            reason = text.toString();
        } else if (binding.divider3.isActivated()) {
            reason = "My plans have changed";
        } else if (binding.divider1.isActivated()) {
            reason = "Not interested anymore";
        }

        presenter.cancelBooking(order, binding.refundView.getSelectedRefundType(), reason);

        // Tracked after the request is handed to the presenter, so the event is logged whether or
        // not the cancellation later succeeds.
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_cancel_booking_confirmed);
    }

    /**
     * Logs the click before the dialog opens. Only the positive button leads to
     * submitCancellation.
     */
    private void showConfirmDialog(View v) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_cancel_booking_clicked);

        attachDialog(new AlertDialogs.DialogBuilder(getContext(), getString(StringResources.cancel_booking_dialog_title))
                .positiveText(getString(StringResources.cancel_booking_dialog_confirm))
                .onPositive(this::submitCancellation)
                .negativeText(getString(StringResources.cancel_booking_dialog_dismiss))
                .theme(order.getTheme())
                .build()
                .getDialog());
    }

    /**
     * Each reason handler activates exactly one divider and clears the other two.
     * submitCancellation relies on that single flag. The two fixed reasons hide the free-text
     * container and show buttonLayout.
     */
    private void onPlansChangedSelected(View v) {
        binding.divider3.setActivated(true);
        binding.divider1.setActivated(false);
        binding.divider2.setActivated(false);

        binding.container.setVisibility(View.GONE);
        ViewUtils.fadeIn(binding.buttonLayout);
        ViewUtils.hideKeyboard(getContext(), binding.inputField);

        AnalyticsTracker.getInstance().trackEvent(StringResources.event_reason_plans_changed, Pair.create("category", "Cancel Appointment"));
    }

    /**
     * Free-text reason: it swaps which panel is visible, compared with the other two handlers, and
     * opens the keyboard on inputField. Because inputField is then shown, submitCancellation uses
     * its text.
     */
    private void onOtherSelected(View v) {
        binding.divider3.setActivated(false);
        binding.divider1.setActivated(false);
        binding.divider2.setActivated(true);

        binding.buttonLayout.setVisibility(View.GONE);
        ViewUtils.fadeIn(binding.container);
        ViewUtils.showKeyboard(getContext(), binding.inputField);

        AnalyticsTracker.getInstance().trackEvent(StringResources.event_reason_other, Pair.create("category", "Cancel Appointment"));
    }

    private void onNotInterestedSelected(View v) {
        binding.divider3.setActivated(false);
        binding.divider1.setActivated(true);
        binding.divider2.setActivated(false);

        ViewUtils.fadeIn(binding.buttonLayout);
        binding.container.setVisibility(View.GONE);
        ViewUtils.hideKeyboard(getContext(), binding.inputField);

        AnalyticsTracker.getInstance().trackEvent(StringResources.event_reason_not_interested, Pair.create("category", "Cancel Appointment"));
    }

    private void onContactSupportClicked(View v) {
        SupportHelper.callSupport(getContext());
    }

    private void onChatClicked(View v) {
        SupportHelper.startChatSupport(getHostActivity());
    }

    /**
     * The three clickable reason rows map to divider3 (sectionLayout), divider2 (footerLayout) and
     * divider1 (contentLayout).
     */
    private void bindListeners() {
        binding.backButton.setOnClickListener(this::onCloseClicked);
        binding.actionButton.setOnClickListener(this::showConfirmDialog);

        binding.sectionLayout.setOnClickListener(this::onPlansChangedSelected);
        binding.footerLayout.setOnClickListener(this::onOtherSelected);
        binding.contentLayout.setOnClickListener(this::onNotInterestedSelected);

        binding.contactSupportButton.setOnClickListener(this::onContactSupportClicked);
        binding.hintText.setOnClickListener(this::onChatClicked);

        // Theming is applied only when the order has a theme; otherwise the default colours stay.
        if (order.getTheme() != null) {
            ThemeColorUtils.applyThemeToEditText(binding.inputField, order.getTheme());
            ThemeColorUtils.applyThemeToButton(binding.actionButton, order.getTheme());
        }
    }

    /**
     * The snackbar action re-runs the pricing fetch through onRetryClicked.
     */
    @Override
    public void showRetryError(String errorCode) {
        hideProgress();

        showSnackbarAction(errorCode, this::onRetryClicked);
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.cancel_booking_screen;
    }

    @Override
    public void showCancelError(String errorCode) {
        hideProgress();

        showError(translate(errorCode));
    }

    /**
     * The credit is the original total minus the post-cancellation total. For example, 100 and 25
     * give a credit of 75, a partial refund and a percentage of 75. 100 and 0 give a full refund
     * of 100. 100 and 120 give -20, a no-refund message and a hidden refund picker.
     */
    @Override
    public void showCancellationPricing(Order cancellationOrder) {
        hideProgress();
        binding.actionButton.setEnabled(true);

        double credit = order.getTotal() - cancellationOrder.getTotal();

        String formattedCredit = NumberFormatUtils.formatCurrency(order.getCurrencyId(), credit, true);

        // Checked before the zero-total case, so if both totals are 0 the credit is 0 and the
        // no-refund message wins.
        if (credit <= 0) {
            binding.titleText.setText(StringResources.no_refund_title);
            binding.subtitleText.setText(StringResources.no_refund_message);
            binding.refundView.setVisibility(View.GONE);
        } else if (cancellationOrder.getTotal() == 0) {
            binding.titleText.setText(StringResources.full_refund_title);
            binding.subtitleText.setText(getString(StringResources.full_refund_message, formattedCredit));
            binding.refundView.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setText(StringResources.partial_refund_title);

            // The credit is positive in this branch and does not exceed the order total, so the
            // order total is non-zero and the percentage falls between 0 and 100.
            double percentage = credit * 100.0 / order.getTotal();

            String percent = NumberFormatUtils.formatDecimal(percentage);

            binding.subtitleText.setText(getString(StringResources.partial_refund_message, percent, formattedCredit));
            binding.refundView.setVisibility(View.VISIBLE);
        }

        // The refund view is filled from the fragment's own order even when it is hidden.
        binding.refundView.setData(order);
    }

    /**
     * The listener gets the booking returned by the server, not the fragment's working copy.
     */
    @Override
    public void onBookingCancelled(Order order) {
        if (listener != null) {
            listener.onCancelled(order);
        }

        hideProgress();

        popBackStackSafely();
    }

    @Override
    protected CancelBookingPresenter createPresenter() {
        return new CancelBookingPresenter(this);
    }

    @Override
    protected RefundPreferencesBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RefundPreferencesBinding.inflate(inflater, container, false);
    }

    public void setCancelListener(BookingCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the soft keyboard that onOtherSelected may have opened, so it does not stay up once
     * the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.hideKeyboard(getContext(), binding.inputField);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Works on the deepCopy() result, so addCancelledItems() and the later cancel flags change
        // that result rather than the argument object.
        order = ((Order) getArguments().getSerializable("argument_booking")).deepCopy();
        order.addCancelledItems();

        // Stays disabled until showCancellationPricing succeeds, so the user cannot confirm before
        // the pricing is known.
        binding.actionButton.setEnabled(false);

        showProgressMessage(StringResources.loading, order.getTheme());
        presenter.fetchCancellationInfo(order);

        bindListeners();
    }
}
