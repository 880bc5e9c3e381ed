/*
 * Read-only detail screen for one saved payment card, with a delete action. newInstance stores the
 * card as a parcelable argument, and onViewCreated reads it back, keeps only its id and fills a
 * card form with masked, disabled fields. Delete asks for confirmation, then the presenter calls
 * the service. The presenter reports back through PaymentMethodView, which either shows an error
 * or confirms the deletion and leaves the screen.
 */
package payment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

import app.ui.binding.ButtonRowBinding;

import com.renrinex.base.models.PaymentMethod;

import app.log.ViewUtils;

import progress.AlertDialogs;

import app.resources3.StringResources;

import app.ui.BaseSupportScreenFragment;

public class PaymentMethodFragment extends BaseSupportScreenFragment<ButtonRowBinding, Void, PaymentMethodPresenter>
        implements PaymentMethodView {

    private static final String ARG_PAYMENT_METHOD = "argument_payment_method";

    public static Fragment newInstance(PaymentMethod paymentMethod) {
        Fragment fragment = new PaymentMethodFragment();
        Bundle args = new Bundle();
        // onViewCreated reads this card back and takes its id, so the screen has to be created
        // through newInstance with a card.
        args.putParcelable(ARG_PAYMENT_METHOD, paymentMethod);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the id is kept, because it is all the delete request needs.
     */
    private String paymentMethodId;

    private void onBackClicked(View v) {
        popBackStackSafely();
    }

    /**
     * Runs only from the dialog's positive button. The progress message stays until one of the
     * presenter callbacks hides it.
     */
    private void onDeleteConfirmed() {
        showMessage(StringResources.deletingPaymentMethod);
        presenter.deletePaymentMethod(paymentMethodId);
    }

    private void onDeleteClicked(View v) {
        // The event is logged on the first tap, before the user confirms or cancels.
        AnalyticsTracker.getInstance().trackEvent(StringResources.deletePaymentMethodEvent);
        attachDialog(new AlertDialogs.DialogBuilder(getContext(), getString(StringResources.deletePaymentMethodTitle))
                .setPositiveText(getString(StringResources.deleteLabel))
                .setOnPositive(this::onDeleteConfirmed)
                .setNegativeText(getString(StringResources.cancelLabel))
                .build().show());
    }

    private void bindPaymentMethod(PaymentMethod paymentMethod) {
        binding.label.setText(getString(StringResources.cardTypeFormat, paymentMethod.getCardType()));
        // The form is used for display only. Every field is disabled; the number, security code
        // and postal code get fixed masked text dimmed to 0.7 alpha, while the expiry fields are
        // only disabled.
        binding.toolbar.cardNumberInput.setEnabled(false);
        binding.toolbar.cardNumberInput.setText(getString(StringResources.cardLast4Format, paymentMethod.getLast4()));
        binding.toolbar.cardNumberInput.setAlpha(0.7f);
        binding.toolbar.securityCodeInput.setEnabled(false);
        binding.toolbar.securityCodeInput.setText("***");
        binding.toolbar.securityCodeInput.setAlpha(0.7f);
        binding.toolbar.expiryMonthInput.setEnabled(false);
        binding.toolbar.expiryYearInput.setEnabled(false);
        binding.toolbar.postalCodeInput.setEnabled(false);
        binding.toolbar.postalCodeInput.setText("*****");
        binding.toolbar.postalCodeInput.setAlpha(0.7f);
        // Shows the saved-card notice and hides the edit hint and the scan button.
        binding.toolbar.savedCardNotice.setVisibility(View.VISIBLE);
        binding.toolbar.editHint.setVisibility(View.GONE);
        binding.toolbar.scanButton.setVisibility(View.GONE);

        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.actionButton.setOnClickListener(this::onDeleteClicked);
    }

    @Override
    public void showDeleteError(String error) {
        hideProgress();
        // error is the parsed server code, or null after a request failure. resolveString also
        // receives the default delete error resource.
        showError(resolveString(error, StringResources.deletePaymentMethodError));
    }

    @Override
    public void onDeleteSuccess() {
        // Hides the deleting progress, confirms with a success snackbar, then leaves the screen.
        hideProgress();
        ViewUtils.showSnackbar(getRootView(), getString(StringResources.paymentMethodDeleted), ViewUtils.MessageType.SUCCESS);
        popBackStackSafely();
    }

    @Override
    protected int getScreenNameRes() { return StringResources.paymentMethodScreen; }

    @Override
    protected ButtonRowBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ButtonRowBinding.inflate(inflater, container, false);
    }

    @Override
    protected PaymentMethodPresenter createPresenter() { return new PaymentMethodPresenter(this); }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        PaymentMethod paymentMethod = bundle.getParcelable(ARG_PAYMENT_METHOD);
        paymentMethodId = paymentMethod.getId();

        bindPaymentMethod(paymentMethod);
    }
}
