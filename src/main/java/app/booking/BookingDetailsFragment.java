/*
 * Shows one booking's details screen. The Order comes from the fragment arguments or from
 * setOrder. onViewCreated binds the status banner, the cancellation views, the tips footer, the
 * terms link and the child fragments. Each onResume of an active order then asks the
 * ConversationPresenter for products, conversation status and a rebooking recommendation. The
 * presenter answers through the ConversationView callbacks, and rating and tip dialogs report back
 * through onOrderUpdated and onTipsSaved. Those replace the shared order field and pass it to the
 * host, which onAttach casts to BookingDetailsView.
 */
package app.booking;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;
import app.basket.BasketBottomSheetFragment;
import app.booking.support.LocationUrls;
import app.booking.support.OrderHelper;
import app.call.JoinSupport;
import kotlin.jvm.functions.Function0;
import app.chat2.ChatFragment;
import app.checkout.EcomCheckoutFragment;
import app.extensions.ViewExtensionsKt;
import app.fragment.ext.FragmentExtensionsKt;
import app.fragment.ext.SupportHelper;
import app.fragment.ext.ThemeColorUtils;
import app.ui.help.HelpFragment;
import app.log.AppLogger;
import app.log.ViewUtils;
import product.ProductDetailFragment;
import app.resources3.DimenIds;
import app.resources3.DrawableIds;
import app.resources3.PluralIds;
import app.resources3.StringResources;
import app.resources3.ViewIds2;
import app.sheets.PopUpContentViewBuilder;
import app.tipping.TipFragment;
import app.tipping.TipFragmentCallback;
import app.treatment.AppointmentDetailsFragment;
import app.treatment.AppointmentDetailsListener;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.EcomProductsScreenBinding;
import app.video.call.VideoCallOptionsDialog;
import com.renrinex.base.models.BookingType;
import com.renrinex.base.models.Call;
import com.renrinex.base.models.EcomProduct;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.booking.BookingRecommendation;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.network.interactors.OrderInteractor;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.views.ecom.list.EcomProductsListView;

import kotlin.Unit;

import ratings.OrderUpdateListener;
import ratings.ReferralFragment;
import ratings.TherapistRatingFragment;

import split.FeatureToggle;

import therapist.TherapistDetailsFragment;
import therapist.TherapistSummaryMapper;

import java.text.ParseException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BookingDetailsFragment extends BaseSupportScreenFragment<EcomProductsScreenBinding, BookingDetailsView, ConversationPresenter> implements OrderUpdateListener, TipFragmentCallback, ConversationView, AppointmentDetailsListener {
    private static final String TAG = "km.n";

    /**
     * Package-private, like the other injected fields, so BookingDetailsInjector in the same
     * package can assign them during onAttach; createPresenter hands this interactor to the
     * presenter.
     */
    OrderInteractor interactor;

    ConfigProvider configProvider;

    FeatureToggle featureToggle;

    PreferencesManager preferences;

    AnalyticsTracker analytics;

    /**
     * The booking on screen. onViewCreated reads it from the arguments only when setOrder has not
     * already supplied one, and onOrderUpdated and onTipsSaved replace it. Nearly every method
     * dereferences it, so they need it set first.
     */
    private Order order;

    /**
     * The host activity, cast in onAttach; it receives basket changes from the products list and
     * every replaced order.
     */
    private BookingDetailsView detailsView;

    @Override
    protected int getScreenNameRes() {
        return StringResources.BOOKING_DETAILS_LAYOUT;
    }

    @Override
    protected EcomProductsScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return EcomProductsScreenBinding.inflate(inflater, container, false);
    }

    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter(this, interactor);
    }

    /**
     * Fills the summary card. The number of weeks is passed twice: first as the count that picks
     * the plural form, then as a format argument after the speciality name. For 3 weeks with a
     * suggestion, the "with suggestion" plural's form for 3 is chosen and formatted with the
     * speciality name and 3.
     */
    private void bindRecommendation(BookingRecommendation recommendation) {
        binding.summary.firstText.setText(recommendation.getLocalisedCreatedAt());
        binding.summary.secondText.setText(getString(StringResources.RECOMMENDATION_TITLE, recommendation.getTherapist().getName()));

        // Holds a plural resource id, not a count; the choice depends only on whether a suggestion
        // exists.
        int quantity = recommendation.hasSuggestion() ? PluralIds.RECOMMENDATION_WEEKS_WITH_SUGGESTION : PluralIds.RECOMMENDATION_WEEKS;

        binding.summary.thirdText.setText(getResources().getQuantityString(quantity, recommendation.getNumberOfWeeks(), recommendation.getSpeciality().getName(), recommendation.getNumberOfWeeks()));
        if (recommendation.hasSuggestion()) {
            // Text is only replaced when a suggestion exists; otherwise the line below hides the
            // view, so any earlier text stays invisible.
            binding.summary.fourthText.setText(recommendation.getSuggestion());
        }
        binding.summary.fourthText.setVisibility(recommendation.hasSuggestion() ? View.VISIBLE : View.GONE);
    }

    private void bindTherapist(BookingRecommendation.Therapist therapist) {
        binding.summary.fifthText.setText(therapist.getName());
        // The avatar URL is built from the therapist id alone, through the default worker image
        // helper.
        ViewUtils.loadTintedImage(requireContext(), binding.summary.iconImage, LocationUrls.getDefaultWorkerImageUrl(therapist.getId()), true);
    }

    private void hideRecommendation() {
        // setOrder is public and can run when the fragment is not active, so the binding is only
        // touched while it is.
        if (!isActive()) {
            return;
        }

        binding.summary.getRoot().setVisibility(View.GONE);
    }

    /**
     * The same array is sent with the shown, rebook and details analytics events, so all three
     * carry identical speciality, order, worker, text and week fields.
     */
    private Pair[] recommendationParams(BookingRecommendation recommendation) {
        return new Pair[]{
                Pair.create("category", "Booking Details"),
                Pair.create("speciality_id", recommendation.getSpeciality().getId()),
                Pair.create("order_id", order.getId()),
                Pair.create("worker_id", recommendation.getTherapist().getId()),
                Pair.create("hasText", recommendation.hasSuggestion()),
                Pair.create("numberOfWeeks", recommendation.getNumberOfWeeks())
        };
    }

    private void loadTherapist() {
        // Only the therapist at index 0 is checked, even when the order has several; the presenter
        // answers with showChatParticipants, showTherapist or onConversationStatusError.
        presenter.checkConversationStatus(order.getTherapist(0).getId());
    }

    public static BookingDetailsFragment newInstance(Order order) {
        BookingDetailsFragment fragment = new BookingDetailsFragment();
        Bundle args = new Bundle();

        // Stored as Serializable under the key that onViewCreated reads back when no order was set
        // directly.
        args.putSerializable("ARGUMENT_APPOINTMENT", order);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Snackbar retry after onRecommendationError: it repeats the recommendation fetch for the same
     * order.
     */
    private void onOrderIdAction(View view) {
        presenter.fetchRecommendation(order.getOrderId());
    }

    private void onTherapistAction(View view) {
        loadTherapist();
    }

    /**
     * Returns Unit so it can be used as a Function0, as onBookingSuccess does.
     */
    private Unit showBasketSheet() {
        BasketBottomSheetFragment.launcher.showIn(requireActivity().getSupportFragmentManager());

        return Unit.INSTANCE;
    }

    private AppointmentDetailsFragment createDetailsFragment() {
        // Factory for addFragmentIfAbsent. It is registered under the class name that
        // setConversationEnabled later searches by tag.
        return AppointmentDetailsFragment.newInstance(order);
    }

    /**
     * Runs from onViewCreated, after order is known. bindStatusBanner also calls bindTips, so
     * cancelled orders never get the tips footer.
     */
    private void bindViews() {
        attachFragments();
        bindTermsLink();
        bindStatusBanner();
        bindCancelledStatus();
        bindRateButton();
        showCancelledFragment();
        bindTipsAction();
        bindCancellation();
        applyTheme();
    }

    private void bindCancellation() {
        // When the therapist cancelled, the brand banner is hidden and showCancelledFragment adds
        // the rebooking fragment instead.
        if (order.isCancelledByTherapist()) {
            binding.brandBanner.getRoot().setVisibility(View.GONE);
        } else {
            binding.brandBanner.getRoot().setVisibility(View.VISIBLE);
            binding.brandBanner.button.setOnClickListener(this::onHelpClick);
        }
    }

    private void bindTermsLink() {
        binding.sortBar.actionButton.setOnClickListener(this::onContactSupport);

        // Only the part of the terms text that equals the link string becomes clickable. For "Read
        // our terms here" with link "terms", start is 9 and end is 14. The link text must occur in
        // the text, because indexOf returns -1 otherwise and setSpan rejects a negative start.
        String text = getString(StringResources.TERMS_TEXT);
        SpannableString span = new SpannableString(text);
        String link = getString(StringResources.TERMS_LINK_TEXT);
        int start = text.indexOf(link);
        int end = start + link.length();

        span.setSpan(new TermsSpan(), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.sortBar.descriptionText.setText(span);
        // LinkMovementMethod is what delivers taps on the TextView to TermsSpan.onClick.
        binding.sortBar.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The details button is hidden once the presenter judges expiresAt to be in the past. A
     * ParseException propagates to showRecommendation, which then skips its fade-in.
     */
    private void bindExpiry(Pair[] params, String expiresAt) throws ParseException {
        binding.summary.secondaryButton.setOnClickListener(v -> onDetailsClick(params, v));
        binding.summary.secondaryButton
                .setVisibility(presenter
                        .isDateInPast(expiresAt) ? View.GONE : View.VISIBLE);
    }

    /**
     * Books the recommendation again by order ID after tracking the rebook click.
     */
    private void onRebookClick(Pair[] params, View view) {
        analytics.trackEvent(StringResources.EVENT_REBOOK_CLICKED, params);
        // onBookingSuccess and onBookingError call hideProgress when the presenter answers.
        showMessage(StringResources.LOADING_MESSAGE);
        presenter.bookRecommendation(order.getOrderId());
    }

    /**
     * Wired by bindRateButton to taps on the status banner text.
     */
    private void onRateClick(View view) {
        TherapistRatingFragment.show(this, order);
        analytics.trackEvent(StringResources.EVENT_RATING_OPENED, Pair.create("category", "Past booking"));
    }

    private void bindTipsAction() {
        binding.footer.actionButton.setOnClickListener(this::onAddTipClick);
    }

    private void bindRebookButton(Pair[] params) {
        binding.summary.primaryButton.setOnClickListener(v -> onRebookClick(params, v));
    }

    private RebookCancelledAppointmentFragment createCancellationFragment() {
        return RebookCancelledAppointmentFragment.create(order);
    }

    private void onHelpClick(View view) {
        showDialogFragment(HelpFragment.newInstance(), true);
        analytics.trackEvent(StringResources.EVENT_HELP_CLICKED);
    }

    private void onContactSupport(View view) {
        // The email body is formatted with the order id so support can identify the booking.
        SupportHelper.sendEmail(requireContext(), getString(StringResources.SUPPORT_EMAIL_SUBJECT), getString(StringResources.SUPPORT_EMAIL_BODY, order.getId()), null);
        analytics.trackEvent(StringResources.EVENT_SUPPORT_EMAIL_SENT);
    }

    private void onDetailsClick(Pair[] params, View view) {
        analytics.trackEvent(StringResources.EVENT_DETAILS_CLICKED, params);
        showDetailsDialog();
    }

    private void bindTips() {
        // The footer appears only when tips are enabled for this order and none have been given
        // yet. This method never hides it; only onTipsSaved does.
        if (configProvider.isTherapistTipsEnabled(order) && !order.hasTips()) {
            binding.footer.captionText.setText(getString(StringResources.TIPS_TEXT, OrderHelper.getTherapistNames(requireContext(), order)));
            binding.footer.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached both from the footer button and from onOrderUpdated when a rating reminder is due.
     */
    private void showTipPrompt() {
        TipFragment.show(this, order);
        analytics.trackEvent(StringResources.EVENT_TIPS_SHOWN, Pair.create("category", "Past booking"));
    }

    private void onAddTipClick(View view) {
        showTipPrompt();
    }

    private void applyTheme() {
        // With no theme, the banner button keeps its layout styling.
        if (order.getTheme() == null) {
            return;
        }

        ThemeColorUtils.applyThemeToButton(binding.brandBanner.button, order.getTheme());
    }

    private void attachFragments() {
        FragmentExtensionsKt.addFragmentIfAbsent(this, ViewIds2.APPOINTMENT_DETAILS_CONTAINER, AppointmentDetailsFragment.class.getName(), this::createDetailsFragment);
    }

    private void showCancelledFragment() {
        if (order.isCancelledByTherapist()) {
            // The event is tracked on every bindViews pass for such an order, before the
            // child-fragment check.
            analytics.trackEvent(StringResources.EVENT_CANCELLED_BY_THERAPIST_SHOWN);
            FragmentExtensionsKt.addFragmentIfAbsent(this, ViewIds2.CANCELLATION_CONTAINER, RebookCancelledAppointmentFragment.class.getName(), this::createCancellationFragment);
        }
    }

    /**
     * Called on every onResume of an active order. A product tap opens the product detail dialog.
     * Its listener opens checkout, and checkout's listener schedules the confirmation banner one
     * second later on a Timer thread.
     */
    private void loadProducts() {
        EcomProductsListView.ProductSelectionListener productSelectionAdapter = new EcomProductsListView.ProductSelectionListener() {
            @Override
            public void onBasketChanged(List items) {
                detailsView.showProducts(items);
            }

            @Override
            public void onProductSelected(EcomProduct product) {
                ProductDetailFragment detailFragment = ProductDetailFragment.newInstance(product, order.getCurrencyId());

                // Refers to openCheckout on this anonymous listener, not on the fragment.
                detailFragment.setListener(this::openCheckout);
                showDialogFragment(detailFragment, true);
            }

            private void openCheckout() {
                EcomCheckoutFragment checkoutFragment = EcomCheckoutFragment.newInstanceFromOrder(order);

                checkoutFragment.setCheckoutListener(this::scheduleConfirmation);
                showDialogFragment(checkoutFragment, true);
            }

            private void scheduleConfirmation() {
                // A new Timer per checkout. It is cancelled in the finally after its single run so
                // its background thread ends even if the task throws.
                Timer timer = new Timer();

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // ConfirmationTask is run directly here rather than scheduled; it only
                            // checks fragment state and posts to the UI thread.
                            new ConfirmationTask().run();
                        } finally {
                            timer.cancel();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onNoProducts() {
                binding.productsList.setVisibility(View.GONE);
            }
        };

        binding.productsList.loadOrder(order, productSelectionAdapter);
    }

    public void setOrder(Order order) {
        // Replaces the order and hides the old recommendation, which belonged to the previous
        // order; the other views are not rebound.
        this.order = order;
        hideRecommendation();
    }

    private void bindStatusBanner() {
        // Cancelled orders get neither the status banner nor the tips footer.
        if (order.isCancelled()) {
            return;
        }

        if (OrderHelper.isReviewable(order)) {
            // COUPLE gets its own text, while BACK_TO_BACK and SINGLE share one. Any other booking
            // type leaves the text unchanged but still shows the banner.
            switch (order.getBookingType()) {
                case COUPLE:
                    binding.statusBanner.statusText.setText(StringResources.STATUS_COUPLE);
                    break;
                case BACK_TO_BACK:
                case SINGLE:
                    binding.statusBanner.statusText.setText(StringResources.STATUS_SINGLE_OR_BACK_TO_BACK);
                    break;
            }

            binding.statusBanner.getRoot().setVisibility(View.VISIBLE);
        }

        bindTips();
    }

    private void bindCancelledStatus() {
        // The label is only set for cancelled orders and is never hidden here.
        if (order.isCancelled()) {
            if (order.isCancelledByTherapist()) {
                binding.emptyText.setText(StringResources.STATUS_CANCELLED_BY_THERAPIST);
            } else {
                binding.emptyText.setText(StringResources.STATUS_CANCELLED);
            }

            binding.emptyText.setVisibility(View.VISIBLE);
        }
    }

    private void bindRateButton() {
        binding.statusBanner.statusText.setOnClickListener(this::onRateClick);
    }

    private void maybeShowReferral() {
        // All three must hold: the rating meets this order's configured threshold, the referral
        // flag in preferences is false, and the booking is not a couple booking. With a threshold
        // of 4, a SINGLE booking rated 5 and the flag unset shows the referral.
        if (order.getRating() >= configProvider.getOrderRatingGoodThreshold(order) && !preferences.isReferDialog() && order.getBookingType() != BookingType.COUPLE) {
            ReferralFragment.show(this,order);
        }
    }

    private void showDetailsDialog() {
        AlertDialog confirmPopup = new PopUpContentViewBuilder(requireContext())
                .setIcon(DrawableIds.DETAILS_DIALOG_IMAGE)
                .setTitle(StringResources.FOOTER_TEXT)
                .setMessage(StringResources.BODY_TEXT)
                .setPrimaryButton(android.R.string.ok, null)
                .create();

        attachDialog(confirmPopup);
        confirmPopup.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelled orders disable contact and hide products. Other orders refetch products,
        // conversation status and recommendation on every resume.
        if (order.isCancelled()) {
            setConversationEnabled(false);
            binding.productsList.setVisibility(View.GONE);
        } else {
            loadProducts();
            loadTherapist();
            presenter.fetchRecommendation(order.getOrderId());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens before anything reads the injected fields. The cast throws
        // ClassCastException if the host does not implement BookingDetailsView.
        FragmentExtensionsKt.getRepositoryComponent(this).injectBookingDetails(this);
        detailsView = (BookingDetailsView) host;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An order given through setOrder before the view existed takes priority over the
        // argument.
        if (order == null) {
            order = (Order) getArguments().getSerializable("ARGUMENT_APPOINTMENT");
        }
        bindViews();
    }

    /**
     * Runs on the UI thread via ConfirmationTask. It fades in the filter bar and gives the
     * products list new layout params with the top margin dimension.
     */
    public void showOrderConfirmation() {
        AppLogger.logDebug(TAG, "showOrderConfirmation");
        ViewUtils.fadeIn(binding.filterBar.getRoot());
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        margin.setMargins(0, getResources().getDimensionPixelSize(DimenIds.PRODUCTS_LIST_TOP_MARGIN), 0, 0);
        binding.productsList.setLayoutParams(margin);
    }

    @Override
    public void showChatParticipants(List participants) {
        // The progress uses the order's theme; the presenter reports back through
        // onConversationStarted or onError.
        showProgressMessage(StringResources.LOADING_MESSAGE, order.getTheme());
        presenter.startConversation(participants);
    }

    @Override
    public void setConversationEnabled(boolean enabled) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(AppointmentDetailsFragment.class.getName());

        // No-op if the appointment details child has not been added yet or has another type.
        if (fragment instanceof AppointmentDetailsFragment) {
            ((AppointmentDetailsFragment) fragment).setContactEnabled(enabled);
        }
    }

    @Override
    public void showVideoCall(Call call, JoinSupport support) {
        hideProgress();
        // Any support value other than NOT_SUPPORTED opens the options dialog in the parent
        // fragment manager.
        if (support == JoinSupport.NOT_SUPPORTED) {
            showError(getString(StringResources.VIDEO_CALL_NOT_SUPPORTED));
        } else {
            VideoCallOptionsDialog.newInstance(order, call, support).showSafely(getParentFragmentManager());
        }
    }

    @Override
    public void onOrderUpdated(Order updated) {
        // The new order replaces the old one and the stale recommendation is hidden. If a rating
        // reminder is due and no tip exists yet, the tip prompt opens.
        order = updated;
        hideRecommendation();
        detailsView.showOrder(order);
        if (OrderHelper.isRatingReminderDue(order) && !order.hasTips()) {
            showTipPrompt();
        }
    }

    @Override
    public void onTipsSaved(Order updated) {
        order = updated;
        detailsView.showOrderUpdate(order);
        // Hiding the footer stops a second tip on the same order before the referral check runs.
        binding.footer.getRoot().setVisibility(View.GONE);
        ViewUtils.showSnackbar(getRootView(), getString(StringResources.TIPS_SAVED_MESSAGE), ViewUtils.MessageType.SUCCESS);
        maybeShowReferral();
    }

    @Override
    public void onDismiss() {
        maybeShowReferral();
    }

    @Override
    public void onBookingSuccess() {
        hideProgress();
        analytics.trackEvent(StringResources.EVENT_BOOKING_SUCCESS);
        ((Function0<Unit>) () -> showBasketSheet()).invoke();
    }

    @Override
    public void showRecommendation(BookingRecommendation recommendation) throws ParseException {
        Pair[] params = recommendationParams(recommendation);

        analytics.trackEvent(StringResources.EVENT_RECOMMENDATION_SHOWN, params);
        bindTherapist(recommendation.getTherapist());
        bindRecommendation(recommendation);
        bindRebookButton(params);
        bindExpiry(params, recommendation.getExpiresAt());
        if (binding.summary.getRoot().getVisibility() != View.VISIBLE) {
            ViewExtensionsKt.fadeIn(binding.summary.getRoot());
        }
    }

    @Override
    public void onVideoCallError(String message) {
        hideProgress();

        showError(translate(message));
    }

    @Override
    public void onBookingError(String message) {
        hideProgress();

        showError(translate(message));
    }

    @Override
    public void onError(String message) {
        hideProgress();

        showError(translate(message));
    }

    @Override
    public void startVideoCall() {
        showMessage(StringResources.LOADING_MESSAGE);
        // The presenter answers through showVideoCall or onVideoCallError.
        presenter.fetchVideoCallData(order.getId());
    }

    @Override
    public void onConversationStarted(String conversationId, boolean isGroup) {
        hideProgress();
        showDialogFragment(ChatFragment.newInstance(conversationId, order, isGroup), true);
    }

    @Override
    public void onRecommendationError(String message) {
        showSnackbarAction(translate(message), this::onOrderIdAction);
    }

    @Override
    public void onConversationStatusError(String message) {
        // The snackbar action repeats the conversation status check for the first therapist.
        showSnackbarAction(message, this::onTherapistAction);
    }

    @Override
    public void showTherapist(Therapist therapist) {
        showDialogFragment(TherapistDetailsFragment.newInstance(TherapistSummaryMapper.toSummary(therapist)), true);
    }

    /**
     * Runs one second after checkout on the timer thread. By then the fragment may be inactive or
     * detached, so it checks both, then posts to the UI thread because views can only be changed
     * there.
     */
    class ConfirmationTask extends TimerTask {
        @Override
        public void run() {
            if (isActive() && getHostActivity() != null) {
                getHostActivity().runOnUiThread(BookingDetailsFragment.this::showOrderConfirmation);
            }
        }
    }

    /**
     * Target of the span set in bindTermsLink: it opens the terms URL from resources and tracks
     * the click.
     */
    class TermsSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            SupportHelper.openUrl(requireActivity(), getString(StringResources.TERMS_URL));
            analytics.trackEvent(StringResources.EVENT_TERMS_CLICKED);
        }
    }
}
