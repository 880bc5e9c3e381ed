/*
 * Runs the payment step of buying a gift voucher: the voucher arrives as a serialized argument and
 * is read in onViewCreated together with its formatted amount, after which the labels, toolbar,
 * pay button and step indicator are set up from them. Pay taps, Google Pay, 3-D Secure and
 * received payment data all end in GiftVoucherPresenter.submitOrder with the same voucher. The
 * presenter reports back through showSuccess or showPaymentError, each logging an analytics event
 * with the voucher's currency and amount. configProvider and bookingTracker are filled by
 * injection in onAttach.
 */
package giftvoucher;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.models.GiftVoucher;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentMethod;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import java.util.Arrays;

import analytics.AnalyticsTracker;
import checkout.PaymentItems;
import app.log.NumberFormatUtils;
import app.ui.binding.StepPaymentBinding;
import payment.AbstractPaymentFragment;
import app.resources3.LayoutIds;
import app.resources3.StringResources;
import app.fragment.ext.FragmentExtensionsKt;
import app.fragment.ext.SupportHelper;
import voucher.GiftVoucherSuccessFragment;
import kotlin.Unit;

public class GiftVoucherFragment extends AbstractPaymentFragment<StepPaymentBinding, Void, GiftVoucherPresenter> implements GiftVoucherView {
    /**
     * Formatted voucher amount, set in onViewCreated before setupViews, which uses it for the
     * title, label and pay button.
     */
    private String amountText;
    private GiftVoucher giftVoucher;

    /**
     * Injected in onAttach; onConfirmClick still checks it for null before use.
     */
    ConfigProvider configProvider;

    AnalyticsTracker bookingTracker;

    public static GiftVoucherFragment newInstance(GiftVoucher voucher) {
        GiftVoucherFragment fragment = new GiftVoucherFragment();

        Bundle args = new Bundle();
        // The key must match the one read back in onViewCreated.
        args.putSerializable("ARGUMENT_GIFT_VOUCHER", voucher);

        fragment.setArguments(args);

        return fragment;
    }

    private void onPayClick(View view) {
        final PaymentMethod paymentMethod = delegate.getPickerView().getSelectedPaymentMethod();

        // Ignores taps while a payment is in progress or no method is selected; the flag set next
        // blocks a second submission from repeated taps.
        if (!delegate.isPaymentInProgress() && paymentMethod != null) {
            delegate.setPaymentInProgress(true);
            delegate.setPaymentMethodsEnabled(false);
            binding.topBar.setEnabled(false);
            showMessage(StringResources.processingPaymentText);
            presenter.submitOrder(getActivity(), giftVoucher, new PaymentData(getContext(), paymentMethod));
        }
    }

    /**
     * Returns Unit so it can serve as a Kotlin-style toolbar callback.
     */
    private Unit onBackClick() {
        popBackStackSafely();

        return Unit.INSTANCE;
    }

    private Unit onConfirmClick() {
        // The FAQ page opens only when a URL is configured; the help event is logged either way.
        if (configProvider != null && configProvider.getFaqUrl() != null) {
            SupportHelper.openUrl(requireActivity(), configProvider.getFaqUrl());
        }

        bookingTracker.trackEvent(
                StringResources.helpOpenedEvent,
                Pair.create("category", "Gift Vouchers Confirm"));

        return Unit.INSTANCE;
    }

    private void setupPayButton() {
        binding.twoLinesButton.setText(getString(StringResources.payAmountText, amountText));
        binding.twoLinesButton.setOnClickListener(this::onPayClick);
    }

    private void setupListener() {
        delegate.getPickerView().setListener(this);
    }

    private void setupSteps() {
        // Step titles come from the giftVoucherSteps array, and the indicator jumps to position 3.
        binding.stepView.getState().steps(Arrays.asList(getResources().getStringArray(LayoutIds.giftVoucherSteps))).commit();
        binding.stepView.go(3, false);
    }

    private void setupToolbar() {
        binding.topBar.setOnBackClickListener(this::onBackClick);
        binding.topBar.setRightButton1ClickListener(this::onConfirmClick);
        binding.topBar.setLabel(getString(StringResources.giftVoucherTitle, amountText));
    }

    private void setupLabels() {
        binding.listItem.setText(amountText);
    }

    private void setupViews() {
        setupListener();
        setupLabels();
        setupToolbar();
        setupPayButton();
        setupSteps();
    }

    @Override
    public void onPaymentDataReceived(PaymentData data) {
        presenter.submitOrder(getActivity(), giftVoucher, data);
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.giftVoucherScreenName;
    }

    @Override
    public void showPaymentError(String error) {
        // Logs the failure with the voucher's currency and amount, then resets payment state and
        // shows the translated error; error is null when the request itself failed in the
        // presenter.
        bookingTracker.trackEvent(
                StringResources.paymentFailedEvent,
                Pair.create("label", getString(getScreenNameRes())),
                Pair.create("category", "Gift Voucher"),
                Pair.create("currency_id", giftVoucher.getCurrencyId()),
                Pair.create("basketValue", giftVoucher.getAmount())
        );

        resetPaymentState();
        showError(translate(error));
    }

    @Override
    protected GiftVoucherPresenter createPresenter() {
        // The presenter is given the user's country code from stored preferences.
        return new GiftVoucherPresenter(this, PreferencesManager.getInstance().getUserCountryCode());
    }

    @Override
    protected StepPaymentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return StepPaymentBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentExtensionsKt.getRepositoryComponent(this).injectGiftVoucher(this);
    }

    @Override
    public void startGooglePay() {
        // Builds the Google Pay items from the voucher, then logs the payment request event.
        presenter.payWithGooglePay(getActivity(), PaymentItems.fromGiftVoucher(giftVoucher));

        bookingTracker.trackEvent(StringResources.paymentRequestedEvent);
    }

    @Override
    public void showSuccess() {
        bookingTracker.trackEvent(
                StringResources.paymentSucceededEvent,
                Pair.create("label", getString(getScreenNameRes())),
                Pair.create("category", "Gift Voucher"),
                Pair.create("currency_id", giftVoucher.getCurrencyId()),
                Pair.create("basketValue", giftVoucher.getAmount())
        );

        hideProgress();
        // Unless isStateSaved() holds, four back-stack entries are popped before the success screen opens.
        if (!isStateSaved()) {
            popBackStackSafely();
            popBackStackSafely();
            popBackStackSafely();
            popBackStackSafely();
        }
        // The success screen opens even when state is saved, leaving the back stack untouched in
        // that case.
        showDialogFragment(GiftVoucherSuccessFragment.newInstance(giftVoucher), true);
    }

    @Override
    public void submitThreeDSecurePayment(PaymentData paymentData) {
        // 3-D Secure and received payment data take the same submission path as the pay button.
        presenter.submitOrder(getActivity(), giftVoucher, paymentData);
    }

    @Override
    public void submitPaymentData(PaymentData data) {
        presenter.submitOrder(getActivity(), giftVoucher, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // GiftVoucherPresenter overrides this with an empty body, so nothing is checked here.
        presenter.checkGooglePayReady(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The voucher must be read before amountText is formatted, and both before setupViews.
        giftVoucher = (GiftVoucher) requireArguments().getSerializable("ARGUMENT_GIFT_VOUCHER");
        amountText = NumberFormatUtils.formatCurrency(giftVoucher.getCurrencyId(), giftVoucher.getAmount(), false);

        setupViews();

        // Selects a default payment method only when none is selected, keeping any existing
        // choice.
        if (delegate.getPickerView().getSelectedPaymentMethod() == null) {
            delegate.getPickerView().selectDefaultPaymentMethod();
        }
    }
}
