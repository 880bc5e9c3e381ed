/*
 * Confirmation screen for a gift voucher. newInstance stores the voucher as a serializable
 * argument, onAttach injects configProvider and analytics, and onViewCreated reads the voucher
 * back and binds the header, amount, optional send date and buttons. The left button starts the
 * booking activity and finishes this one. The right button goes to the gift card form, and the top
 * bar's help button opens the FAQ page in a web view.
 */
package voucher;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.models.GiftVoucher;
import com.mivobex.data.ConfigProvider;
import com.mivobex.ui.base.activities.WebViewActivity;

import app.fragment.ext.FragmentExtensionsKt;
import app.giftcard.GiftCardTabsFragment;
import app.log.NumberFormatUtils;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.TopBarScreenBinding;
import analytics.AnalyticsTracker;
import booking5.BookingIntentBuilder;
import navigation.Navigator;
import presenter.NullViewPresenter;
import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GiftVoucherSuccessFragment extends BaseSupportScreenFragment<TopBarScreenBinding, Void, NullViewPresenter> {
    /**
     * Package-private so an injector in this package can set it; checked for null before use.
     */
    ConfigProvider configProvider;

    /**
     * Used without a null check in onRightButtonClick, so injection must have run before the help
     * button is tapped.
     */
    AnalyticsTracker analytics;

    /**
     * Null until onViewCreated; every bind method reads it, so they must run only after it is
     * restored.
     */
    private GiftVoucher voucher;

    public static GiftVoucherSuccessFragment newInstance(GiftVoucher giftVoucher) {
        GiftVoucherSuccessFragment fragment = new GiftVoucherSuccessFragment();

        Bundle bundle = new Bundle();
        // This key must match the one read back in onViewCreated.
        bundle.putSerializable("ARGUMENT_GIFT_VOUCHER", giftVoucher);

        fragment.setArguments(bundle);

        return fragment;
    }

    private void onCloseClick(View view) {
        Navigator.startIntent(requireActivity(), new BookingIntentBuilder(getActivity()));

        // Finishing after starting the booking screen means Back does not return to this success
        // screen.
        requireActivity().finish();
    }

    private void onOpenFormClick(View view) {
        popBackStackSafely();
        showDialogFragment(GiftCardTabsFragment.newInstance(), true);
    }

    private Unit onBackPressed() {
        popBackStackSafely();

        // Returning Unit satisfies the Kotlin function type that the top bar listener expects.
        return Unit.INSTANCE;
    }

    private Unit onRightButtonClick() {
        if (configProvider != null && configProvider.getFaqUrl() != null) {
            WebViewActivity.startWebView(
                    requireActivity(),
                    getString(StringResources.helpTitle),
                    configProvider.getFaqUrl(),
                    StringResources.helpScreenName);
        }

        analytics.trackEvent(StringResources.giftVoucherHelpClickedEvent, Pair.create("category", "Gift Vouchers Success"));

        return Unit.INSTANCE;
    }

    private void initCloseButton() {
        binding.leftButton.setOnClickListener(view -> onCloseClick(view));
    }

    private void initNextButton() {
        binding.rightButton.setOnClickListener(view -> onOpenFormClick(view));
    }

    private void bindSendDate() {
        // Without a send date, the layout's default title and subtitle are left unchanged.
        if (voucher.getSendAtDate() != null) {
            binding.subtitleText.setText(StringResources.giftVoucherScheduledTitle);
            binding.titleText.setText(
                getString(
                    StringResources.giftVoucherSendDateText,
                    new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(voucher.getSendAtDate())
                )
            );
        }
    }

    private void bindHeader() {
        String header = getString(StringResources.giftVoucherAmountTitle, NumberFormatUtils.formatCurrency(voucher.getCurrencyId(), voucher.getAmount(), false));

        binding.topBar.setLabel(header);
        binding.topBar.setOnBackClickListener(() -> onBackPressed());
        binding.topBar.setRightButton1ClickListener(() -> onRightButtonClick());
    }

    private void bindViews() {
        bindHeader();

        bindAmounts();

        bindSendDate();

        initNextButton();

        initCloseButton();
    }

    private void bindAmounts() {
        // Formats zero in the voucher's currency and removes every "0" character, leaving only the
        // currency sign; for example, a formatted "€0" becomes "€".
        binding.amountLayout.currencyText.setText(NumberFormatUtils.formatCurrency(voucher.getCurrencyId(), 0.0, false).replace("0", ""));
        binding.amountLayout.amountText.setText(NumberFormatUtils.formatNumber(voucher.getAmount(), 0));
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.giftVoucherSuccessScreen;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected TopBarScreenBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Inflates the gift_voucher_success layout and binds it as a TopBarScreenBinding, so that
        // layout must contain the views this binding expects.
        return TopBarScreenBinding.bind(inflater.inflate(com.mivobex.R.layout.gift_voucher_success, parent, false));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        FragmentExtensionsKt.getRepositoryComponent(this).injectGiftVoucherSuccess(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read on every view creation; fragment arguments are kept across recreation, so the
        // voucher comes back too.
        voucher = (GiftVoucher) requireArguments().getSerializable("ARGUMENT_GIFT_VOUCHER");

        bindViews();
    }

}
