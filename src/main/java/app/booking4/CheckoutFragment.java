/*
 * Runs the booking payment screen. On view creation it takes the host's booking, attaches the
 * logged-in user, and then asks the presenter either for a smart-booking therapist or for pricing.
 * The presenter's callbacks fill in the basket summary, wallet list, promo row and cancellation
 * texts. Three Pricing fields hold the plain quote, the promo quote and the one in use.
 * refreshPricing chooses among them from the selected wallet item and the order's promo code,
 * stores the choice on the order and redraws totals, the credit bar and Google Pay availability.
 * Payment first goes through checkPhoneNumber, which saves a missing phone number before
 * startPayment or Google Pay submits the booking.
 */
package app.booking4;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrinex.base.models.CancellationPolicies;
import com.renrinex.base.models.ImageWithTitleBannerData;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentType;
import com.renrinex.base.models.Pricing;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.User;
import com.renrinex.base.models.WalletItem;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.base.activities.BaseActivity;

import analytics.AnalyticsTracker;
import app.booking.support.OrderHelper;
import app.booking.support.PaymentUtils;
import app.deeplink3.DeepLinkHandler;
import app.fragment.ext.SupportHelper;
import app.fragment.ext.ThemeColorUtils;
import app.log.NumberFormatUtils;
import app.log.ViewUtils;
import app.promo.PromoCodeFragment;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.ui.binding.BookingSummaryBinding;
import booking4.BookingStep;
import di.FragmentInjectorsKt;
import faq2.FaqTagsFragment;
import booking5.BookingIntentBuilder;
import navigation.Navigator;
import payment.AbstractPaymentFragment;
import progress.AlertDialogs;
import countrypicker.CountryPickerDialog;
import payment.PaymentView;
import app.therapist.TherapistDetailHost;
import app.therapist.TherapistDetailFragment;
import ui.decoration.DividerItemDecoration;
import app.factories.PaymentFragmentFactory;
import kotlin.Unit;

import java.util.TimeZone;
import java.util.Objects;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CheckoutFragment extends AbstractPaymentFragment<BookingSummaryBinding, CheckoutView, BookingPresenter> implements BookingView, PaymentView, TherapistDetailHost, CountryPickerDialog.Listener {
    /**
     * The four collaborators are package-private so the static setters in CheckoutFragmentInjector
     * can assign them; onAttach requests injection, which comes before onViewCreated reads them.
     */
    AnalyticsTracker tracker;
    ConfigProvider configProvider;
    DeepLinkHandler urlHandler;
    PreferencesManager preferencesManager;
    /**
     * Created once in setupRecycler and kept across view rebuilds. Its selected item decides which
     * wallet discount applies, and refreshPricing and both submit paths read it.
     */
    private WalletAdapter walletAdapter;
    /**
     * Taken from host.getBooking() in onViewCreated. Its promo code, pricing and user are changed
     * here as the user picks discounts.
     */
    private Order order;
    /**
     * The order's promo code as it was at view creation. It is kept even after the code is removed
     * from the order, so applyPromoCode can put it back and refreshPricing can still show its
     * title.
     */
    private String promoCode;
    /**
     * A null or empty value makes checkPhoneNumber save a number before any payment starts.
     * showAccountUpdated replaces it once the account update succeeds.
     */
    private String phoneNumber;

    /**
     * The quote the order is currently charged with. It stays null until the first pricing result
     * arrives, and startGooglePay does nothing while it is null.
     */
    private Pricing selectedPricing;
    /**
     * The quote received while the order had a promo code. onRemovePromoClick clears it, but
     * removePromoAndRefresh keeps it so the code can be reapplied without reloading.
     */
    private Pricing promoPricing;
    /**
     * The quote received without a promo code. refreshPricing falls back to it, and reloads
     * pricing when it is still null.
     */
    private Pricing defaultPricing;

    public static Fragment newInstance() {
        return new CheckoutFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        // The host must already hold a booking, and requireNonNull throws if no user is logged in.
        order = host.getBooking();
        order.setUser(Objects.requireNonNull(preferencesManager.getLoggedInUser()));
        promoCode = order.getPromoCode();
        bindViews();
        // The payment picker shows loading until the presenter delivers payment methods.
        delegate.getPickerView().showLoading();
        // A smart booking whose therapists are not all chosen searches for one first.
        // showTherapists then calls showDefaultState to load pricing.
        if (order.isSmartBooking() && !order.getBasket().hasAllTherapistsSelected()) {
            showSmartBookingState();
        } else {
            showDefaultState();
        }

        // Digital orders hide the cancellation area and never request cancellation policies.
        if (order.isDigital()) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            presenter.loadCancellationPolicies();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Google Pay readiness is checked again on every resume, against the host activity.
        presenter.checkGooglePayReady(getHostActivity());
    }

    @Override
    public void showBookingSuccess(Order order) {
        hideProgress();
        // Opens the appointment screen for the returned order, then finishes the current activity.
        Navigator.startIntent(requireActivity(), new BookingIntentBuilder(getHostActivity()).withAppointmentScreen(order));
        finishActivity();
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.booking_payment_screen;
    }

    @Override
    protected BookingPresenter createPresenter() {
        // countryId is null when the host has no booking at the time the presenter is built.
        String countryId = host.getBooking() != null ? host.getBooking().getCountryId() : null;
        return new BookingPresenter(this, countryId);
    }

    @Override
    public void onPaymentMethodsLoaded(List methods) {
        super.onPaymentMethodsLoaded(methods);
        // With no saved payment methods, the banner that opens the offers dialog is shown.
        if (methods.isEmpty()) {
            binding.bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBookingPricing(Pricing pricing, List<WalletItem> items, Order order) {
        // The parameter order shadows the field. Only the end time is copied from the returned
        // order into the host booking, and the summary is then redrawn from the field.
        host.getBooking().setEndsAt(order.getEndsAt());
        binding.summaryView.setData(this.order);
        if (items != null && !items.isEmpty()) {
            walletAdapter.setItems(items);
            binding.itemList.setVisibility(View.VISIBLE);
        } else {
            binding.itemList.setVisibility(View.GONE);
        }

        // Whether the field order has a promo code decides what this quote is. With a code it
        // becomes promoPricing, the wallet is deselected and the discount label is shown. Without
        // one it becomes defaultPricing and the first usable wallet item is applied.
        if (this.order.getPromoCode() != null && !this.order.getPromoCode().isEmpty()) {
            promoPricing = pricing;
            clearWallet();
            showPriceSummary(getString(StringResources.amount_applied_format, NumberFormatUtils.formatCurrency(this.order.getCurrencyId(), promoPricing.getDiscountAmount(), true)));
        } else {
            defaultPricing = pricing;
            if (items != null && !items.isEmpty()) {
                applyFirstUsableWallet(items);
            }
        }

        // refreshPricing makes the final choice among wallet, promo and default pricing. Only
        // after that is the pay action enabled again, since showDefaultState disabled it.
        refreshPricing();
        delegate.setActionEnabled(true);

        hideProgress();
    }

    @Override
    protected BookingSummaryBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return BookingSummaryBinding.inflate(inflater, parent, false);
    }

    @Override
    public void showCancellationPolicies(CancellationPolicies policies) {
        // Threshold dates are formatted in the order's own timezone, not the device's, and use the
        // default locale for month names.
        DateFormat format = new SimpleDateFormat("d MMMM, HH:mm", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone(order.getTimezone()));

        // Display full refund cancellation message
        Date fullRefundThreshold = order.getCancellationThresholdDate(policies.getFullRefundThreshold());
        if (fullRefundThreshold != null) {
            binding.headingView.setText(getString(StringResources.full_refund_until_format, format.format(fullRefundThreshold)));
        } else {
            binding.headingView.setVisibility(View.GONE);
        }

        // Display partial refund cancellation message, if necessary
        Date partialRefundThreshold = order.getCancellationThresholdDate(policies.getPartialRefundThreshold());
        // A null threshold hides that line instead of showing an empty message.
        if (partialRefundThreshold != null) {
            // The value shown is 100 minus getPartialRefundValue(). For example, a value of 30
            // appears as 70 in the message.
            binding.priceView.setText(getString(StringResources.partial_refund_until_format, (100 - policies.getPartialRefundValue()), format.format(partialRefundThreshold)));
        } else {
            binding.priceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentInjectorsKt.injectCheckoutFragment(this);
    }

    @Override
    public void showCancellationError(String message) {
        showError(translate(message));
    }

    @Override
    public void startGooglePay() {
        // Nothing is loaded yet, so there is no amount to build the transaction from.
        if (this.selectedPricing == null) {
            return;
        }

        // With no phone number on file this returns false and starts the account update with
        // proceedToPayment true. showAccountUpdated then carries the flow on.
        if (checkPhoneNumber(true)) {
            presenter.payWithGooglePay(getHostActivity(), PaymentUtils.createOrderTransactionInfo(order, selectedPricing));
            tracker.trackEvent(StringResources.event_google_pay_clicked);
        }
    }

    @Override
    public void showTherapists(List<Therapist> therapists) {
        hideProgress();

        // The first therapist found goes to the host, and showDefaultState then loads pricing for
        // it.
        if (!therapists.isEmpty()) {
            host.setTherapist(therapists.get(0));
            showDefaultState();

            if (order.isSmartBooking()) {
                // The message uses the basket's first therapist and first basket item. The gender
                // only picks the wording.
                Therapist therapist = order.getBasket().getTherapists().get(0);
                binding.totalLabelView.setText(getString(therapist.isMale() ? StringResources.therapist_found_male_format : StringResources.therapist_found_female_format, therapist.getName(),
                        order.getBasket().getBasketItems().get(0).getTitle()));
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.summaryView.setData(order);
            }

        } else {
            int message;

            // The gender filter on the smart booking picks which "none available" text is shown.
            switch (order.getSmartBookingGender()) {
                case MALE:
                    message = StringResources.no_male_therapist_available;
                    break;
                case FEMALE:
                    message = StringResources.no_female_therapist_available;
                    break;
                default:
                    message = StringResources.no_therapist_available;
                    break;
            }

            // Pressing OK calls goBack, which sends the host back.
            new AlertDialogs.DialogBuilder(requireContext(), getString(message))
                    .setPositiveButton(getString(android.R.string.ok))
                    .setOnPositiveClick(this::goBack)
                    .setTheme(order.getTheme())
                    .build()
                    .show();
            tracker.trackEvent(StringResources.event_no_therapist_available);
            // The smart-booking filter is cleared once the dialog has been shown.
            OrderHelper.setSmartBookingFilter(order, null);
        }
    }

    @Override
    public void submitThreeDSecurePayment(PaymentData paymentData) {
        // The currently selected wallet item, or null, goes with the 3-D Secure payment data.
        presenter.submitBooking(getHostActivity(), order, paymentData, walletAdapter.getSelectedItem());
    }

    @Override
    public void submitPaymentData(PaymentData paymentData) {
        Order order = this.order;
        // Unlike submitThreeDSecurePayment, this path attaches the logged-in user to the order
        // again before submitting.
        order.setUser(Objects.requireNonNull(preferencesManager.getLoggedInUser()));
        presenter.submitBooking(getHostActivity(), order, paymentData, walletAdapter.getSelectedItem());
    }

    @Override
    public void onBookClicked() {
        // Pops two back-stack entries, then resets the host's booking.
        popBackStackSafely();
        popBackStackSafely();
        host.resetBooking();
    }

    private void goBack() {
        host.onBackPressed();
    }

    @Override
    public void showAccountUpdated(User user, boolean proceedToPayment) {
        // The flag set in checkPhoneNumber picks the next step. The Google Pay path passes true
        // and lands in the inherited onNoneSelected; the continue button passes false and lands in
        // startPayment.
        hideProgress();
        phoneNumber = user.getTelephone();
        order.setUser(user);
        if (proceedToPayment) {
            onNoneSelected();
        } else {
            startPayment();
        }
    }

    /**
     * The retry handlers below check isActive, so a snackbar tapped after the screen has gone does
     * nothing.
     */
    private void onRetryDefault(View view) {
        if (isActive()) {
            showDefaultState();
        }
    }

    private void onRetrySmart(View view) {
        if (isActive()) {
            showSmartBookingState();
        }
    }

    private void onRetryCheck(View view) {
        if (isActive()) {
            validateAndContinue();
        }
    }

    private void applyTheme() {
        // Themes are applied only when the booking has a theme; the values themselves come from
        // order.
        if (host.getBooking().getTheme() != null) {
            binding.phoneInput.setTheme(order.getTheme());
            ThemeColorUtils.applyThemeToBackground(binding.paymentContainer, order.getTheme());
        }
    }

    /**
     * Runs in onViewCreated before any pricing or therapist request, because those callbacks use
     * walletAdapter and the bound views.
     */
    private void bindViews() {
        binding.backButton.setOnClickListener(this::onCloseClick);
        delegate.getPickerView().setListener(this);
        binding.bannerContainer.setOnClickListener(this::onBrowseOffersClick);
        bindBasketView();
        loadUserPhone();
        setupRecycler();
        updateMembershipBanner();
        bindCreditInfoClick();
        bindFaqClick();
        bindAddPromoClick();
        bindRemovePromoClick();
        bindPromoClick();
        applyTheme();

        binding.paymentContainer.setOnClickListener(this::onContinueClick);
        binding.footerLayout.setOnClickListener(this::onExpandSummaryClick);
        binding.headerLayout.setOnClickListener(this::onExpandDetailsClick);
    }

    private void showDefaultState() {
        showProgressMessage(StringResources.loading_pricing, order.getTheme());
        // The pay action stays disabled until showBookingPricing enables it again.
        delegate.setActionEnabled(false);
        presenter.loadOrderPricing(order);
    }

    private void showSmartBookingState() {
        showProgressMessage(StringResources.finding_therapist, order.getTheme());
        presenter.searchSmartBookTherapists(order);
    }

    private void startPayment() {
        // Without a chosen payment method an error is shown and nothing is submitted.
        if (delegate.getPickerView().getSelectedPaymentMethod() == null) {
            showError(getString(StringResources.no_payment_method_selected));
            tracker.trackEvent(StringResources.event_payment_method_missing);
        } else {
            // The picker and action are locked during submission. showAccountError unlocks them on
            // its path.
            delegate.setPaymentInProgress(true);
            delegate.setPaymentMethodsEnabled(false);
            delegate.setActionEnabled(false);
            showProgressMessage(StringResources.processing_booking, order.getTheme());
            // The selected wallet item, or null, is passed so the booking carries the chosen
            // discount.
            presenter.prepareAndSubmitBooking(getHostActivity(), delegate.getPickerView().getSelectedPaymentMethod(), order, walletAdapter.getSelectedItem());
            tracker.trackEvent(StringResources.event_booking_submitted);
        }
    }

    private void loadUserPhone() {
        // requireNonNull throws if the user has logged out. A missing number shows the phone
        // input, whose listener opens the country picker.
        phoneNumber = Objects.requireNonNull(preferencesManager.getLoggedInUser()).getTelephone();
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            binding.phoneContainer.setVisibility(View.VISIBLE);
            binding.phoneInput.setListener(this::showCountryPicker);
        }
    }

    @Override
    public void onCountrySelected(String countryCode) {
        binding.phoneInput.setCountry(countryCode);
    }

    private void setupRecycler() {
        // The adapter and its click listener are created only the first time, so the selection
        // survives a view rebuild.
        if (walletAdapter == null) {
            walletAdapter = new WalletAdapter();
            walletAdapter.setItemClickListener(this::onWalletItemSelected);
        }

        // Nested scrolling is off so the list scrolls with the surrounding scroll view.
        binding.itemList.setNestedScrollingEnabled(false);
        binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.itemList.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.divider));
        binding.itemList.setAdapter(walletAdapter);
    }

    private void onWalletItemSelected(WalletItem item, float y) {
        // Disabled items are never selected; their reason appears in the header banner instead.
        if (item.getDiscountDisabledReason() != null) {
            binding.subtitleView.setText(item.getDiscountDisabledReason());
            // Hide banner
            binding.headerLayout.setVisibility(View.GONE);
            // The banner is parked far off-screen and made visible, so it gets laid out and
            // measured without flashing. After 10 ms it is moved above the tapped row, using its
            // measured height.
            binding.headerLayout.setY(100_000_000);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.postDelayed(() -> moveBannerAboveRow(y), 10);
        } else if (item != walletAdapter.getSelectedItem()) {
            applyWalletItem(item);
            tracker.trackEvent(StringResources.event_wallet_item_selected);
        } else {
            clearWallet();
            refreshPricing();
            tracker.trackEvent(StringResources.event_wallet_item_unselected);
        }
    }

    private void moveBannerAboveRow(float y) {
        // The row offset is relative to the list, so the list's own Y is added. For example, list
        // at 400, row at 120 and banner height 80 give a banner Y of 440.
        float yPos = binding.itemList.getY() + y - binding.headerLayout.getHeight();
        binding.headerLayout.setY(yPos);
    }

    private void onBrowseOffersClick(View view) {
        showDialogFragment(PaymentFragmentFactory.newInstance(), true);
    }

    private void updateMembershipBanner() {
        // The banner needs both no active membership and the "purchase-membership" scope. The home
        // city and home country pick which configured banner is used.
        if (!preferencesManager.hasActiveMembership() && hasMembershipScope()) {
            String region = Objects.requireNonNull(preferencesManager.getLoggedInUser()).getHomeCity().getId();
            String country = preferencesManager.getLoggedInUser().getHomeCountry().getId();
            final ImageWithTitleBannerData data = configProvider.getCheckoutMembershipBanner(country, region);
            // With no banner configured, the method returns without changing the banner's
            // visibility.
            if (data == null) {
                return;
            }

            // The no-op listener makes the banner view take taps itself; the action is handled by
            // the callback passed to bindBanner.
            binding.bannerView.setOnClickListener(CheckoutFragment::onNoOpClick);
            binding.bannerView.bindBanner(data, view -> onBannerClick(data, view));
            binding.bannerView.setVisibility(View.VISIBLE);
        } else {
            binding.bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns Unit.INSTANCE because bindBanner takes a Kotlin function type.
     */
    private Unit onBannerClick(ImageWithTitleBannerData data, View view) {
        tracker.trackEvent(StringResources.event_membership_banner_clicked);
        openUrl(data.getUrl());
        return Unit.INSTANCE;
    }

    private static void onNoOpClick(View view) {
        // no-op
    }

    private void onCloseClick(View view) {
        popBackStackSafely();
    }

    private void bindFaqClick() {
        binding.closeButton.setOnClickListener(this::onFaqClick);
    }

    private void onFaqClick(View view) {
        FaqTagsFragment.newInstance(this, BookingStep.PAYMENT, getScreenNameRes(), true, order.getVerticalId(), order.getTheme());
        // The analytics event carries the category "Booking Payment".
        tracker.trackEvent(StringResources.event_faq_clicked, Pair.create("category", "Booking Payment"));
    }

    private void bindCreditInfoClick() {
        binding.includedBar.getRoot().setOnClickListener(this::onCreditInfoClick);
    }

    private void onCreditInfoClick(View view) {
        // The remaining credit is the balance minus this booking's credit charge. For example, a
        // balance of 50 and a charge of 20 show 30. The bar is visible only when both are
        // non-zero.
        String credit = NumberFormatUtils.formatCurrency(order.getCurrencyId(), selectedPricing.getCreditBalance() - selectedPricing.getCreditCharge(), true);
        attachDialog(new AlertDialogs.DialogBuilder(requireContext(), getString(StringResources.remaining_credit_format, credit))
                .setTitle(getString(StringResources.credit_dialog_title))
                .setPositiveButton(getString(StringResources.credit_dialog_button))
                .setTheme(order.getTheme())
                .build()
                .show());
        tracker.trackEvent(StringResources.event_credit_info_clicked);
    }

    private void bindBasketView() {
        binding.summaryView.setData(order);
        binding.summaryView.setListener(this);
    }

    private void bindAddPromoClick() {
        binding.titleView.setOnClickListener(this::onAddPromoClick);
    }

    private void onAddPromoClick(View view) {
        showDialogFragment(PromoCodeFragment.newInstance(), true);
        tracker.trackEvent(StringResources.event_add_promo_code_clicked);
    }

    private void bindRemovePromoClick() {
        binding.logoView.setOnClickListener(this::onRemovePromoClick);
    }

    private void onRemovePromoClick(View view) {
        // Clears the selected wallet item, the promo code and promoPricing. refreshPricing then
        // uses defaultPricing, or reloads pricing if there is none.
        clearWallet();
        order.setPromoCode(null);
        promoPricing = null;
        refreshPricing();
        tracker.trackEvent(StringResources.event_promo_code_removed);
    }

    private void bindPromoClick() {
        binding.detailsLayout.setOnClickListener(this::onPromoCodeClick);
    }

    private void onPromoCodeClick(View view) {
        // The details row toggles the promo. A set code is removed but promoPricing is kept; an
        // empty one restores the saved promoCode.
        if (order.getPromoCode() != null && !order.getPromoCode().isEmpty()) {
            removePromoAndRefresh();
        } else {
            applyPromoCode();
        }
    }

    private void applyPromoCode() {
        // The code must be set before refreshPricing runs, so that it picks promoPricing. The
        // discount label then reads from promoPricing.
        order.setPromoCode(promoCode);
        clearWallet();
        refreshPricing();
        String discount = NumberFormatUtils.formatCurrency(order.getCurrencyId(), promoPricing.getDiscountAmount(), true);
        showPriceSummary(getString(StringResources.amount_applied_format, discount));
        tracker.trackEvent(StringResources.event_promo_code_applied);
    }

    private void removePromoAndRefresh() {
        order.setPromoCode(null);
        refreshPricing();
        tracker.trackEvent(StringResources.event_promo_code_unselected);
    }

    private void clearWallet() {
// Hide promo
        hidePromoViews();
// Deselect all wallet items
        walletAdapter.setSelectedItem(null);
    }

    private void validateAndContinue() {
        // Continues only when a phone number is already known. Otherwise checkPhoneNumber starts
        // the account update or scrolls to the phone input.
        ViewUtils.hideKeyboard(getContext(), binding.phoneInput);
        if (checkPhoneNumber(false)) {
            startPayment();
        }
    }

    private void applyWalletItem(WalletItem item) {
        // A wallet item and a promo code never apply together. The promo is cleared first so
        // refreshPricing uses the item's pricing.
        order.setPromoCode(null);
        binding.phoneDivider.setActivated(false);
        walletAdapter.setSelectedItem(item);
        refreshPricing();

        showPriceSummary(getString(StringResources.amount_applied_format, NumberFormatUtils.formatCurrency(order.getCurrencyId(), item.getAmount(), true)));
    }

    private void applyFirstUsableWallet(List<WalletItem> items) {
        // Applies only the first item without a disabled reason. If every item is disabled,
        // nothing is selected.
        for (WalletItem item : items) {
            if (item.getDiscountDisabledReason() == null) {
                applyWalletItem(item);
                break;
            }
        }
    }

    @Override
    public void showAccountError(String message) {
        // Unlocks the payment UI. Retry runs validateAndContinue again through onRetryCheck.
        delegate.setPaymentInProgress(false);
        delegate.setActionEnabled(true);
        hideProgress();
        showSnackbarAction(message, this::onRetryCheck);
    }

    private void refreshPricing() {
        // Priority runs wallet item first, then promo pricing (only while the order has a
        // non-empty code), then default pricing.
        WalletItem item = walletAdapter.getSelectedItem();
        if (item != null) {
            selectedPricing = walletAdapter.getSelectedItem().getPricing();

            binding.phoneDivider.setActivated(false);

        } else if (promoPricing == null || order.getPromoCode() == null || order.getPromoCode().isEmpty()) {
            binding.phoneDivider.setActivated(false);
            hidePromoViews();

            if (defaultPricing != null) {
                selectedPricing = defaultPricing;
            } else {
                // Without any quote the promo is dropped and pricing reloaded. The early return
                // skips the redraw, which showBookingPricing triggers when the new quote arrives.
                order.setPromoCode(null);
                showDefaultState();
                return;
            }
        } else {
            selectedPricing = promoPricing;
            binding.phoneDivider.setActivated(true);
        }

        order.setPricing(selectedPricing);
        // The promo row stays visible while promoPricing and promoCode exist, even after the code
        // is removed from the order. This lets onPromoCodeClick reapply it.
        if (promoPricing != null && promoCode != null) {
            binding.phoneHintView.setText(getString(StringResources.promo_discount_format, NumberFormatUtils.formatCurrency(order.getCurrencyId(), promoPricing.getDiscountAmount(), false)));
            // The configured smart-booking code shows a localized name instead of the raw code.
            binding.detailsTitleView.setText(promoCode.equals(ConfigProvider.getInstance().getSmartBookPromoCode()) ? getString(StringResources.smart_booking_promo_name) : promoCode);
            binding.titleView.setVisibility(View.GONE);
            binding.detailsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.detailsLayout.setVisibility(View.GONE);
        }
        // The pre-discount price is shown when the charge or the pre-discount price differs from
        // the total. For example, a total of 80, charge of 80 and pre-discount price of 100 show
        // 100.
        if (selectedPricing.getCharge() != selectedPricing.getTotal() || selectedPricing.getPriceBeforeDiscount() != selectedPricing.getTotal()) {
            binding.totalHintView.setText(NumberFormatUtils.formatCurrency(order.getCurrencyId(), selectedPricing.getPriceBeforeDiscount(), true));
            ViewUtils.fadeIn(binding.totalLayout);
        } else {
            binding.totalLayout.setVisibility(View.GONE);
        }
        String total = NumberFormatUtils.formatCurrency(order.getCurrencyId(), selectedPricing.getCharge(), true);
        binding.totalValueView.setText(total);
        ViewUtils.fadeIn(binding.totalValueView);
        delegate.getActionButton().setText(getString(StringResources.pay_amount_format, total));
        ViewUtils.fadeIn(delegate.getActionButton());
        // The credit bar and divider are shown only when both the credit balance and the credit
        // charge are non-zero.
        if (selectedPricing.getCreditBalance() == 0 || selectedPricing.getCreditCharge() == 0) {
            binding.includedBar.getRoot().setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.includedBar.getRoot().setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
            binding.includedBar.valueText.setText(getString(StringResources.amount_applied_format, NumberFormatUtils.formatCurrency(order.getCurrencyId(), selectedPricing.getCreditCharge(), true)));
        }
        // Google Pay is offered only when the presenter supports it and credit does not cover the
        // whole payment.
        delegate.getPickerView().setGooglePayEnabled(presenter.isSupported(PaymentType.GOOGLE_PAY) && !selectedPricing.isWholePaymentFromCredit());
    }

    private void showPriceSummary(String label) {
        binding.phoneLabelView.setText(label);
        ViewUtils.fadeIn(binding.detailsContainer);
        ViewUtils.fadeIn(binding.detailsDivider);
    }

    private void onContinueClick(View view) {
        validateAndContinue();
    }

    private void onExpandSummaryClick(View view) {
        ViewUtils.fadeOutAndHide(binding.footerLayout);
    }

    private void onExpandDetailsClick(View view) {
        ViewUtils.fadeOutAndHide(binding.headerLayout);
    }

    private void hidePromoViews() {
        binding.detailsContainer.setVisibility(View.GONE);
        binding.detailsDivider.setVisibility(View.GONE);
    }

    @Override
    public void showBookingError(String message) {
        resetPaymentState();

        // A booking_time_not_available message gets a snackbar, plus a time slot refresh unless
        // isStateSaved() holds. Any other message goes into a dialog, with booking_failed used by
        // resolveString.
        if (message != null && message.equals("booking_time_not_available")) {
            if (!isStateSaved()) {
                host.refreshTimeSlots();
            }
            ViewUtils.showSnackbar(getRootView(), getString(StringResources.booking_time_not_available), ViewUtils.MessageType.ERROR);
        } else {
            attachDialog(new AlertDialogs.DialogBuilder(getContext(), resolveString(message, StringResources.booking_failed))
                    .setPositiveButton(getString(android.R.string.ok))
                    .build()
                    .show());
        }
    }

    @Override
    public void showTherapistsError(String errorMessage) {
        hideProgress();
        showSnackbarAction(errorMessage, this::onRetrySmart);
    }

    @Override
    public void loadDetails() {
        // The details shown are for the basket's first therapist, in the order's theme.
        TherapistDetailFragment.newInstance(order.getBasket().getTherapists().get(0), order.getTheme())
                .show(getChildFragmentManager(), TherapistDetailFragment.class.getName());
    }

    @Override
    public void showPricingError(String errorMessage) {
        hideProgress();
        showSnackbarAt(errorMessage, StringResources.retry, this::onRetryDefault);
    }

    @Override
    public void enableGooglePay() {
        // Before any pricing has loaded, Google Pay is enabled; refreshPricing checks again once a
        // quote is chosen.
        if (selectedPricing == null || !selectedPricing.isWholePaymentFromCredit()) {
            delegate.getPickerView().setGooglePayEnabled(true);
        }
    }

    private void showCountryPicker(List countries) {
        CountryPickerDialog.show(this, countries);
    }

    private boolean checkPhoneNumber(boolean proceedToPayment) {
        // Returns true only when a phone number is already known. Otherwise it returns false, and
        // a valid number starts the account update and locks the payment UI; an invalid one
        // scrolls to the input.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            if (binding.phoneInput.validatePhoneNumber()) {
                showProgressMessage(StringResources.updating_phone_number, order.getTheme());
                presenter.updateAccountDetails(binding.phoneInput.getPhoneNumber(), proceedToPayment);
                delegate.setPaymentInProgress(true);
                delegate.setActionEnabled(false);
            } else {
                binding.scrollView.smoothScrollTo(0, binding.phoneInput.getTop());
            }
            return false;
        } else {
            return true;
        }
    }

    private boolean hasMembershipScope() {
        List<String> scopes = Objects.requireNonNull(preferencesManager.getLoggedInUser()).getScopes();
        // A null scope list counts as no permission.
        if (scopes == null) {
            return false;
        }
        return scopes.contains("purchase-membership");
    }

    private void openUrl(String url) {
        // Tries the URL as a deep link first and falls back to SupportHelper.openUrl when the
        // handler declines it.
        if (!urlHandler.openDeepLink((BaseActivity) requireActivity(), url)) {
            SupportHelper.openUrl(requireActivity(), url);
        }
    }
}
