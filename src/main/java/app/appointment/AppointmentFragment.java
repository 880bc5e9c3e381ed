/*
 * Shows one booked order as a child screen. onViewCreated reads the Order and the new-booking flag
 * from the arguments, then setupViews shows or hides sections and binds buttons according to
 * whether the order is cancelled, started, past or digital. Server work goes through
 * AppointmentPresenter, which answers through the overridden callbacks such as
 * onCancellationPolicies, showVideoCall and onConversationStatus, while rescheduling goes through
 * AppointmentRebookViewModel, whose state handleViewState consumes. Changed orders are pushed to
 * the parent fragment, cast to AppointmentView in onAttach. onResume adds the product list and
 * then either the one-time address sheet for a new in-person booking or a delayed app-rating
 * prompt on a Timer that onDestroyView cancels.
 */
package app.appointment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.ui.account.AccountSettingsFragment;
import app.address2.AddressEditFragment;
import app.extensions.ViewExtensionsKt;
import booking3.BookingPagerFragment;
import booking.cancel.CancelBookingFragment;
import app.booking3.BookingDetailsFragment;
import app.chat2.ChatFragment;
import app.checkout.EcomCheckoutFragment;
import databinding.AppointmentBinding;
import app.booking.details.AppointmentDetailFragment;
import app.etiquette.EtiquetteFragment;
import app.fragment.ext.FragmentExtensionsKt;
import app.fragment.ext.SupportHelper;
import app.fragment.ext.ThemeColorUtils;
import app.booking.support.OrderHelper;
import app.sheets.PopUpContentViewBuilder;
import app.booking.RebookCancelledAppointmentFragment;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import app.resources.ViewIds;
import app.payment.sheet.AppointmentExtensionsFragment;
import app.payment.sheet.LoadingListener;
import app.payment.sheet.ViewCallback;
import app.treatment.AppointmentDetailsFragment;
import app.treatment.AppointmentDetailsListener;
import app.treatment.AppointmentRebookViewModel;
import app.ui.BaseSupportScreenFragment;
import upcoming.UpcomingInfoFragment;
import app.log.AndroidUtils;
import app.log.AppLogger;
import app.log.NumberFormatUtils;
import app.log.ViewUtils;
import app.video.call.VideoCallOptionsDialog;
import app.call.JoinSupport;

import analytics.AnalyticsTracker;

import booking4.BookingStep;

import com.renrinex.base.models.Call;
import com.renrinex.base.models.CancellationPolicies;
import com.renrinex.base.models.ChatParticipantType;
import com.renrinex.base.models.EcomProduct;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.User;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.views.ecom.list.EcomProductsListView;

import faq2.FaqTagsFragment;

import split.FeatureToggle;

import product.ProductDetailFragment;

import navigation.Navigator;

import progress.AlertDialogs;

import therapist.TherapistDetailsFragment;
import therapist.TherapistSummaryMapper;

import kotlin.Unit;

import java.util.TimeZone;
import java.util.Objects;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class AppointmentFragment extends BaseSupportScreenFragment<AppointmentBinding,
    AppointmentView,
    AppointmentPresenter> implements AppointmentScreenView, AppointmentActionListener, AppointmentDetailsListener, LoadingListener, ViewCallback {

  /**
   * Tag passed to AppLogger for this class's debug output.
   */
  private static final String LOG_TAG = "lm.a0";

  /**
   * Bundle keys written by newInstance and read back in onViewCreated, so the two must stay in
   * step.
   */
  private static final String ARGUMENT_APPOINTMENT = "ARGUMENT_APPOINTMENT";
  private static final String ARGUMENT_IS_NEW_APPOINTMENT = "ARGUMENT_IS_NEW_APPOINTMENT";


  /**
   * Injected fields are written by AppointmentFragmentInjector during onAttach and stay null until
   * then, so no code before onAttach may read them.
   */
  AnalyticsTracker tracker;

  PreferencesManager preferencesManager;

  ConfigProvider configProvider;

  FeatureToggle helper;

  ViewModelProvider.Factory viewModelFactory;

  /**
   * Address sheet currently shown, kept so showBottomSheet can dismiss an earlier one and onSubmit
   * can dismiss it after the address is confirmed.
   */
  private BookingPagerFragment actionSheet;

  /**
   * Pending rating-prompt timer, replaced on each scheduleReviewPrompt and cancelled and cleared
   * in onDestroyView.
   */
  private Timer reviewTimer;

  /**
   * Read from the arguments only while null, so an order replaced by updateOrder or
   * onBookingNotesUpdated is kept when the view is recreated.
   */
  private Order order;

  /**
   * Null until showVideoCall delivers it; the join and share handlers return early while it is
   * null, and startVideoCall loads it first.
   */
  private Call call;

  /**
   * Set only by onCancellationPolicies, which runs only for non-cancelled, non-digital orders;
   * handleCancellation and showPartialRefundDialog read it.
   */
  private CancellationPolicies cancellationPolicies;

  private JoinSupport callState;
  private AppointmentRebookViewModel viewModel;
  private boolean isNewAppointment;
  /**
   * Ensures onResume shows the address sheet at most once per fragment instance.
   */
  private boolean addressSheetShown;

  private AppointmentView view;

  /**
   * Callbacks from the address sheet built in showBottomSheet.
   */
  BookingPagerFragment.BookingPagerListener addressListener = new BookingPagerFragment.BookingPagerListener() {
    @Override
    public void onSubmit(String parkingInfo) {
      AnalyticsTracker.getInstance().trackEvent(StringResources.eventConfirmAddress, Pair.create("category", "Confirm Address"));

      // Confirming the address starts the rating-prompt delay, which onResume skipped on the
      // resume that showed the sheet.
      scheduleReviewPrompt();

      // Null or empty parking text leaves the order untouched; otherwise the order is changed in
      // place and the presenter replies through onBookingNotesUpdated or onBookingNotesError.
      if (parkingInfo != null && !parkingInfo.isEmpty()) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.eventParkingInfoAdded);
        order.setParkingInformation(parkingInfo);
        presenter.updateBookingNotes(order);
      }
      actionSheet.dismiss();
    }

    @Override
    public void onBack() {
      showDialogFragment(AddressEditFragment.newInstance(order), true);
      tracker.trackEvent(StringResources.eventEditAddress);
    }

    @Override
    public void onConfirm() {
      showDialogFragment(AccountSettingsFragment.newInstance(), true);
      tracker.trackEvent(StringResources.eventAccountSettings);
    }
  };

  /**
   * Once the order has started, cancel and edit are hidden; showRescheduleButton calls this after
   * making cancellation visible, so the hide takes effect last.
   */
  private void hideTimeButtons() {
    if (order.hasStarted()) {
      binding.cancellationButton.setVisibility(View.GONE);
      binding.editButton.setVisibility(View.GONE);
    }
  }

  /**
   * Created lazily because observeViewModel and sendRescheduleRequest can each be first to need
   * it; a provider keyed on this fragment returns the same instance every time.
   */
  private void initViewModel() {
    if (viewModel == null) {
      viewModel = new ViewModelProvider(
          this, viewModelFactory).get(AppointmentRebookViewModel.class);
    }
  }

  private void openTherapistChat(View view) {
    presenter.checkConversationStatus(order.getTherapist(0).getId(), ChatParticipantType.THERAPIST);
  }

  private void onCancelClick(View view) {
    requestCancellation();
  }

  private void onRescheduleClick(View view) {
    sendRescheduleRequest();
  }

  /**
   * Returns Unit because popBackStackWithCallback takes it as a Kotlin lambda; opens the detail
   * screen for the appointment carried by the loaded state.
   */
  private Unit openNextStep(AppointmentRebookViewModel.ViewState state) {
    showDialogFragment(AppointmentDetailFragment.newInstance(state.getAppointment(), true), true);
    return Unit.INSTANCE;
  }

  /**
   * Builds the calendar entry from the first therapist and first treatment, the postcode, and the
   * start and end times in milliseconds.
   */
  private void onUpcomingAppointmentClick(View view) {
    SupportHelper.addCalendarEvent(requireContext(),
        getString(StringResources.calendarEventTitle,
            order.getTherapist(0).getName()),
        getString(StringResources.calendarEventDescription,
            order.getTreatment(0).getName()),
        order.getPostcode(),
        order.getStartsAt().getTime(),
        order.getEndsAt().getTime());
    tracker.trackEvent(StringResources.eventAddToCalendar, Pair.create("category", "Upcoming Appointment"));
  }

  private AppointmentDetailsFragment createDetailsFragment() {
    return AppointmentDetailsFragment.newInstance(order);
  }

  /**
   * Listener for CancelBookingFragment: stores the edited order and hands the same object to the
   * parent through onOrderUpdated.
   */
  private void updateOrder(Order updatedOrder) {
    order = updatedOrder;
    view.onOrderUpdated(updatedOrder);
  }

  private void onEditOrderClick(View view) {
    CancelBookingFragment fragment = CancelBookingFragment.newInstance(order);
    fragment.setCancelListener(this::updateOrder);
    showDialogFragment(fragment, true);
    tracker.trackEvent(StringResources.eventEditBooking);
  }

  private void onCancellationClick(View view) {
    handleCancellation();
  }

  private void onCancelAppointmentClick(View view) {
    requestCancellation();
  }

  private AppointmentExtensionsFragment createOrderItemFragment() {
    return AppointmentExtensionsFragment.newInstance(order);
  }

  /**
   * Copies the join URL to the clipboard and confirms with a short toast.
   */
  private void onJoinCallClick(View view) {
    if (call == null) return;

    tracker.trackEvent(StringResources.eventCopyCallLink);
    AndroidUtils.copyToClipboard(requireContext(), call.getJoinCallUrl());
    Toast.makeText(requireContext(), StringResources.callLinkCopied, Toast.LENGTH_SHORT).show();
  }

  private void onShareCallClick(View view) {
    if (call == null) return;

    tracker.trackEvent(StringResources.eventShareCallLink);

    // Weekday, day and month name, formatted in the order's own time zone rather than the
    // device's, so the shared date matches the booking.
    DateFormat format = new SimpleDateFormat("EEEE d MMMM", Locale.getDefault());
    format.setTimeZone(TimeZone.getTimeZone(order.getTimezone()));

    String subject = getString(StringResources.shareCallSubject);
    String header = getString(StringResources.shareCallTitle);
    // Message arguments in order: first treatment name, formatted date, time range, then the join
    // URL.
    String body = getString(StringResources.shareCallMessage,
        order.getTreatment(0).getName(),
        format.format(order.getStartsAt()),
        OrderHelper.formatTimeRange(getContext(), order),
        call.getJoinCallUrl());


    AndroidUtils.shareTextWithTitle(requireActivity(), subject, header, body);
  }

  private void onShareLinkClick(View view) {
    SupportHelper.openUrl(getHostActivity(), AndroidUtils.getPlayStoreUrl(requireContext()));
    tracker.trackEvent(StringResources.eventRateApp);
  }

  private RebookCancelledAppointmentFragment createTreatmentFragment() {
    return RebookCancelledAppointmentFragment.create(order);
  }

  /**
   * Opens the cancellation options sheet, whose confirm button calls onCancelRequested on its
   * host.
   */
  private void onLeaveReviewClick(View view) {
    Navigator.showDialogSafely(this, new BottomActionsFragment());
    tracker.trackEvent(StringResources.eventShowCancelOptions, Pair.create("category", "Upcoming Appointment"));
  }

  private void onReportClick(View v) {
    Navigator.showDialogSafely(this, new EtiquetteFragment());
    tracker.trackEvent(StringResources.eventEtiquette);
  }

  /**
   * The only place the safety flag is set, so showFirstVisitDialog keeps returning on each view
   * creation until this button is pressed.
   */
  private void onDismissReportPrompt(View view) {
    preferencesManager.setUnderstoodCommunitySafetyWarning(true);
  }

  /**
   * Closes the refund dialog before building the FAQ screen for the cancellation policy step with
   * this order's theme.
   */
  private void onCancellationPolicyClick(AlertDialog dialog, View view) {
    dialog.dismiss();
    FaqTagsFragment.newInstance(this, BookingStep.CANCELLATION_POLICY, getScreenNameRes(), false, null, order.getTheme());
  }

  /**
   * Observing with the view lifecycle owner removes the observer in onDestroyView, so each
   * onViewCreated adds exactly one.
   */
  private void observeViewModel() {
    initViewModel();

    viewModel.getStateLiveData().observe(getViewLifecycleOwner(), state -> handleViewState((AppointmentRebookViewModel.ViewState) state));
  }

  /**
   * Without a theme the cancel button keeps its layout styling.
   */
  private void applyTheme() {
    if (order.getTheme() == null) return;
    ThemeColorUtils.applyThemeToButton(binding.cancelAppointmentButton, order.getTheme());
  }

  /**
   * Upcoming info is attached only for orders not yet past; the tag check in addFragmentIfAbsent
   * stops a second copy when the view is recreated.
   */
  private void setupReviewSection() {
    if (!order.isPast()) {
      binding.reviewSection.setVisibility(View.VISIBLE);
      FragmentExtensionsKt.addFragmentIfAbsent(this, ViewIds.upcomingInfoContainer, UpcomingInfoFragment.class.getSimpleName(), UpcomingInfoFragment::newInstance);
    } else {
      binding.reviewSection.setVisibility(View.GONE);
    }

  }

  /**
   * Every step reads the order, so this must run after onViewCreated has restored it.
   */
  private void setupViews() {
    registerDetailsFragment();
    setupReviewSection();
    hideTimeButtons();
    setupTreatmentReports();
    updateCancelledState();
    bindReportButton();
    setupInviteFriends();
    bindCancelButton();
    setupLeaveReview();
    bindPrimaryButton();
    setupCancelledByTherapist();
    bindEditButton();
    bindUpcomingButton();
    bindShareButton();
    applyTheme();
    showFirstVisitDialog();
    setupOrderItems();
  }

  private void bindPrimaryButton() {
    binding.primaryButton.setOnClickListener(this::onUpcomingAppointmentClick);
  }

  private void registerDetailsFragment() {
    FragmentExtensionsKt.addFragmentIfAbsent(this, ViewIds.detailsContainer, AppointmentDetailsFragment.class.getName(), this::createDetailsFragment);
  }

  private void bindEditButton() {
    binding.editButton.setOnClickListener(this::onEditOrderClick);
  }

  /**
   * A cancelled order shows who cancelled it; otherwise the text keeps its layout visibility.
   */
  private void updateCancelledState() {
    if (!order.isCancelled()) return;

    if (order.isCancelledByTherapist()) {
      binding.cancelledText.setText(StringResources.cancelledByTherapist);
    } else {
      binding.cancelledText.setText(StringResources.cancelledByClient);
    }

    binding.cancelledText.setVisibility(View.VISIBLE);
  }

  private void bindUpcomingButton() {
    binding.cancellationButton.setOnClickListener(this::onCancellationClick);
  }

  /**
   * Called on every onResume of a non-cancelled order: the product list loads from the order and
   * routes taps to a detail dialog, then to checkout.
   */
  private void setupEcomProducts() {
    EcomProductsListView.ProductSelectionListener listener = new EcomProductsListView.ProductSelectionListener() {
      @Override
      public void onBasketChanged(List items) {
        // Basket changes are forwarded to the parent unchanged.
        view.showEcomProducts(items);
      }

      @Override
      public void onProductSelected(EcomProduct item) {
        ProductDetailFragment productDetailFragment = ProductDetailFragment.newInstance(item,
            order.getCurrencyId());
        // When the product screen asks to check out, the checkout for the whole order opens.
        productDetailFragment.setListener(this::showCheckout);
        showDialogFragment(productDetailFragment, true);
      }

      @Override
      public void onNoProducts() {
        binding.ecomProductsView.setVisibility(View.GONE);
      }

      private void showCheckout() {
        EcomCheckoutFragment checkoutFragment = EcomCheckoutFragment.newInstanceFromOrder(
            order);
        checkoutFragment.setCheckoutListener(this::onCheckoutComplete);

        showDialogFragment(checkoutFragment, true);
      }

      private void onCheckoutComplete() {
        // The timer cancels itself after its one run. ConfirmationTask checks isActive before
        // touching the UI.
        final Timer timer = new Timer();
        // Fires once after 1000 ms on the timer's own thread; ConfirmationTask moves the UI work
        // to the main thread.
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            try {
              new ConfirmationTask().run();
            } finally {
              timer.cancel();
            }
          }
        }, 1000L);
      }
    };

    binding.ecomProductsView.loadOrder(order, listener);
  }

  private void bindCancelButton() {
    binding.cancelAppointmentButton.setOnClickListener(this::onCancelAppointmentClick);
  }

  /**
   * The extensions list appears only for a non-cancelled, not-started order with exactly one item;
   * two items, for example, hide the section.
   */
  private void setupOrderItems() {
    if (order.isCancelled() ||
        order.getItems().size() != 1 ||
        order.hasStarted()) {
      binding.orderItemsSection.setVisibility(View.GONE);
    } else {
      FragmentExtensionsKt.addFragmentIfAbsent(this, ViewIds.extensionsContainer, AppointmentExtensionsFragment.class.getName(), this::createOrderItemFragment);
    }
  }

  /**
   * Both the config flag and canInviteFriends must hold before the call buttons are bound and the
   * section shown.
   */
  private void setupInviteFriends() {
    if (configProvider.isVideoCallInviteFriendsEnabled(order) && canInviteFriends()) {
      binding.joinCallButton.setOnClickListener(this::onJoinCallClick);
      binding.shareCallButton.setOnClickListener(this::onShareCallClick);
      binding.inviteFriendsSection.setVisibility(View.VISIBLE);
    }
  }

  private void bindShareButton() {
    binding.shareLinkButton.setOnClickListener(this::onShareLinkClick);
  }

  /**
   * A therapist cancellation logs an event and attaches the rebook screen once, guarded by its
   * class-name tag.
   */
  private void setupCancelledByTherapist() {
    if (!order.isCancelledByTherapist()) return;

    tracker.trackEvent(StringResources.eventCancelledByTherapist);
    binding.cancelledByTherapistSection.setVisibility(View.VISIBLE);
    FragmentExtensionsKt.addFragmentIfAbsent(this, ViewIds.rebookContainer, RebookCancelledAppointmentFragment.class.getName(), this::createTreatmentFragment);
  }

  private void bindReportButton() {
    binding.leaveReviewButton.setOnClickListener(this::onLeaveReviewClick);
  }

  /**
   * Only non-cancelled orders show this section and get the report button bound.
   */
  private void setupLeaveReview() {
    if (order.isCancelled()) {
      binding.leaveReviewSection.setVisibility(View.GONE);
    } else {
      binding.leaveReviewSection.setVisibility(View.VISIBLE);
      binding.reportButton.setOnClickListener(this::onReportClick);
    }
  }

  /**
   * Shown only right after booking; the prompt additionally needs the feature on and a user who
   * has not enabled reports, and requireNonNull throws if no user is logged in.
   */
  private void setupTreatmentReports() {
    if (!isNewAppointment) {
      binding.treatmentReportsSection.setVisibility(View.GONE);
    } else {
      binding.treatmentReportsSection.setVisibility(View.VISIBLE);

      if (configProvider.isTreatmentReportEnabled()) {
        User user = Objects.requireNonNull(preferencesManager.getLoggedInUser());
        if (!user.hasEnabledTreatmentReports()) {
          binding.reportPrompt.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Not cancellable, so the only way out is the confirm button, which records that the warning was
   * understood.
   */
  private void showFirstVisitDialog() {
    if (preferencesManager.hasUnderstoodCommunitySafetyWarning()) return;

    new PopUpContentViewBuilder(requireContext())
        .setIcon(DrawableIds.safetyWarningImage)
        .setTitle(StringResources.safetyWarningFooter)
        .setMessage(StringResources.safetyWarningBody)
        .setPrimaryButton(StringResources.safetyWarningConfirm, this::onDismissReportPrompt)
        .setCancelable(false)
        .create().show();
  }

  /**
   * Dismisses any previous sheet first, so at most one address sheet is open and actionSheet
   * always points at the visible one.
   */
  private void showBottomSheet() {
    if (actionSheet != null) actionSheet.dismiss();

    actionSheet = BookingPagerFragment.Factory.newInstance(order);
    actionSheet.setCallback(addressListener);
    actionSheet.showSafely(getParentFragmentManager());
  }

  /**
   * Public because ConfirmationTask posts it to the UI thread; it hides the reports section and
   * fades in the confirmation view.
   */
  public void showOrderConfirmation() {
    AppLogger.logDebug(LOG_TAG, "showOrderConfirmation");

    binding.treatmentReportsSection.setVisibility(View.GONE);
    ViewUtils.fadeIn(binding.confirmationBinding.getRoot());
  }

  /**
   * True only for a non-cancelled digital order whose first treatment allows inviting friends.
   */
  private boolean canInviteFriends() {
    boolean notCancelled = order.isCancelled() == false;
    boolean isDigital = order.isDigital();

    boolean orderIsValid = notCancelled && isDigital;

    return orderIsValid && order.getTreatment(0).canInviteFriends();
  }

  /**
   * Needs cancellationPolicies loaded. The refund shown is amountSpent × percentage / 100 in the
   * order's currency, e.g. 80.0 spent at 50 gives 40.0; confirming opens the same screen as a full
   * refund.
   */
  private void showPartialRefundDialog() {
    AlertDialog dialog;
    dialog = attachDialog(new AlertDialogs
        .DialogBuilder(requireContext(),
        getString(StringResources.partialRefundMessage,
            cancellationPolicies.getPartialRefundValue(),
            NumberFormatUtils.formatCurrency(order.getCurrencyId(),
                order.getAmountSpent() * cancellationPolicies.getPartialRefundValue() / 100.0,
                true)))
        .setTitle(getString(StringResources.partialRefundTitle))
        .setCancelable(true)
        .setIcon(ResourceIds.partialRefundIcon)
        .setPositiveButton(getString(StringResources.partialRefundConfirm))
        .setPositiveAction(this::showRefundDialog)
        .setNegativeButton(getString(StringResources.partialRefundDismiss))
        .setTheme(order.getTheme())
        .useDefaults()
        .create());

    // The policy link is looked up after the dialog is created; if the layout has none, no handler
    // is attached.
    View linkView = dialog.findViewById(ViewIds.cancellationPolicyLink);
    if (linkView != null) {
      linkView.setOnClickListener(view -> onCancellationPolicyClick(dialog, view));
    }
  }

  /**
   * Order goes in through putSerializable, so it must implement Serializable; isNewOrder enables
   * the address sheet, treatment reports and rating prompt.
   */
  public static AppointmentFragment newInstance(Order order, boolean isNewOrder) {
    AppointmentFragment fragment = new AppointmentFragment();

    Bundle bundle = new Bundle();
    bundle.putSerializable(ARGUMENT_APPOINTMENT, order);
    bundle.putBoolean(ARGUMENT_IS_NEW_APPOINTMENT, isNewOrder);

    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * Only new bookings by users who have not rated get a prompt. Any earlier timer is cancelled so
   * one is pending; seconds × 1000L multiplies in long, e.g. 30 becomes 30000 ms.
   */
  private void scheduleReviewPrompt() {
    if (!isNewAppointment ||
        preferencesManager.hasRatedApp()) return;

    if (reviewTimer != null) reviewTimer.cancel();
    reviewTimer = new Timer();
    reviewTimer.schedule(new ReviewPromptTask(),
        configProvider.getRateAppPopupThresholdSeconds() * 1000L);
  }

  /**
   * The result arrives in handleViewState through the observed state.
   */
  private void sendRescheduleRequest() {
    initViewModel();
    viewModel.loadAppointment(order.getId());
  }

  private void showRefundDialog() {
    showDialogFragment(BookingDetailsFragment.newInstance(order), true);
  }

  /**
   * Shows a progress message and calls updateAccountDetails; onAccountUpdated or
   * onAccountUpdateError hides it, and the error snackbar retries through onCancelClick back to
   * here.
   */
  private void requestCancellation() {
    tracker.trackEvent(StringResources.eventRequestCancellation, Pair.create("category", "Upcoming Appointment"));
    showProgressMessage(StringResources.loading, order.getTheme());

    presenter.updateAccountDetails(true);
  }

  private void showRescheduleButton() {
    binding.cancellationButton.setVisibility(View.VISIBLE);
    hideTimeButtons();
  }

  /**
   * Cancelled orders get no actions. Digital orders show the button at once without loading
   * policies, so cancellationPolicies stays null for them; other orders show it in
   * onCancellationPolicies.
   */
  private void setupPrimaryActions() {
    if (order.isCancelled()) return;

    if (order.isDigital()) {
      showRescheduleButton();
      return;
    }

    presenter.loadCancellationPolicies();
  }

  /**
   * Loading is ignored; an error offers a retry snackbar that calls sendRescheduleRequest again.
   */
  private void handleViewState(AppointmentRebookViewModel.ViewState state) {
    if (state.getLoadState() instanceof AppointmentRebookViewModel.LoadState.LoadingState) {
      return;
    } else if (state.getLoadState() instanceof AppointmentRebookViewModel.LoadState.ErrorState) {
      showSnackbarAction(translate(state.getErrorCode()), this::onRescheduleClick);
    } else if (state.getLoadState() instanceof AppointmentRebookViewModel.LoadState.LoadedState) {
      // Takes the name of the activity's bottom back stack entry, so the inclusive pop removes
      // entries down to and including it before the next step opens.
      String tag = requireActivity().getSupportFragmentManager().getBackStackEntryAt(0).getName();

      FragmentExtensionsKt.popBackStackWithCallback(this, tag, FragmentManager.POP_BACK_STACK_INCLUSIVE, () -> openNextStep(state));
    }
  }

  @Override
  public void showTherapist(Therapist therapist) {
    showDialogFragment(TherapistDetailsFragment.newInstance(TherapistSummaryMapper.toSummary(therapist)), true);
  }

  @Override
  public void onConversationStatusError(String message) {
    showSnackbarAction(message, this::openTherapistChat);
  }

  @Override
  public void onConversationStarted(String conversationId, boolean firstMessageSent) {
    hideProgress();
    showDialogFragment(ChatFragment.newInstance(conversationId, order, firstMessageSent), true);
  }

  /**
   * With no call yet it loads one with showAsDialog true, so showVideoCall opens the options
   * dialog once data arrives.
   */
  @Override
  public void startVideoCall() {
    if (call == null) {
      showMessage(StringResources.loading);
      presenter.loadVideoCall(order.getId(), true);
    } else {
      VideoCallOptionsDialog dialog = VideoCallOptionsDialog.newInstance(order, call, callState);
      dialog.showSafely(getParentFragmentManager());
    }
  }

  @Override
  protected int getScreenNameRes() {
    return StringResources.appointmentScreenName;
  }

  @Override
  public void onAccountUpdated() {
    // Closes the progress opened in requestCancellation and hides the treatment report prompt.
    hideProgress();

    ViewUtils.showSnackbar(getRootView(), getString(StringResources.accountUpdated),
        ViewUtils.MessageType.SUCCESS);
    binding.reportPrompt.setVisibility(View.GONE);
  }

  @Override
  public void onCancelRequested() {
    requestCancellation();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injection must precede every read of the injected fields. The parent fragment (the
    // booking's AppointmentDetailFragment) must implement AppointmentView, or the cast throws.
    FragmentExtensionsKt.getRepositoryComponent(this).injectAppointment(this);
    view = (AppointmentView) getParentFragment();
  }

  @Override
  public void onConversationError(String message) {
    hideProgress();
    showError(translate(message));
  }

  @Override
  public void onBookingNotesError(String message) {
    showError(translate(message));
  }

  @Override
  public void refreshContent() {
    sendRescheduleRequest();
  }

  @Override
  public void onAccountUpdateError(String message) {
    hideProgress();
    showSnackbarAction(message, this::onCancelClick);
  }

  /**
   * Cancelling here keeps a pending rating prompt from firing after the view is gone; nothing to
   * do if none was scheduled.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (reviewTimer == null) return;

    reviewTimer.cancel();
    reviewTimer = null;
  }

  @Override
  public void onVideoCallError(String message) {
    hideProgress();
    showError(translate(message));
  }

  /**
   * Replaces the local order and tells the parent through onOrderChanged, distinct from
   * onOrderUpdated used after editing.
   */
  @Override
  public void onBookingNotesUpdated(Order order) {
    this.order = order;
    view.onOrderChanged(order);
  }

  @Override
  public void onCancellationPolicies(CancellationPolicies cancellationPolicies) {
    this.cancellationPolicies = cancellationPolicies;

    showRescheduleButton();
  }

  @Override
  public void onCancellationPoliciesError(String message) {
    showError(translate(message));
  }

  /**
   * Progress stays up until onConversationStarted or onConversationError hides it.
   */
  @Override
  public void showChatParticipants(List uids) {
    showProgressMessage(StringResources.loading, order.getTheme());
    presenter.startConversation(uids);
  }

  @Override
  protected AppointmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    return AppointmentBinding.inflate(inflater, container, false);
  }

  @Override
  protected AppointmentPresenter createPresenter() {
    return new AppointmentPresenter(this);
  }

  @Override
  public void setLoading(boolean isLoading) {
    binding.orderItemsSection.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  public void handleCancellation() {
    tracker.trackEvent(StringResources.eventCancellation);

    // A digital or cancellable order opens the refund dialog without checking the cancellation
    // type.
    if (order.isDigital() || OrderHelper.isCancellable(order)) {
      showRefundDialog();
      return;
    }

    // Non-digital, non-cancellable orders use the type derived from the loaded policies; any type
    // other than the two refunds only records the analytics event.
    switch (order.getCancellationType(cancellationPolicies)) {
      case FULL_REFUND:
        showRefundDialog();
        break;

      case PARTIAL_REFUND:
        showPartialRefundDialog();
        break;

      default:
    }
  }

  /**
   * Call data and join support are stored on every reply, including the background load from
   * onViewCreated with showAsDialog false, which only fills data for the invite buttons.
   */
  @Override
  public void showVideoCall(Call call,
      JoinSupport joinSupport,
      boolean showAsDialog) {
    hideProgress();

    this.call = call;
    callState = joinSupport;

    if (!showAsDialog) return;

    // Unsupported devices get an error instead of the options dialog, though the call data is
    // still kept.
    if (callState == JoinSupport.NOT_SUPPORTED) {
      showError(getString(StringResources.videoCallNotSupported));
      return;
    }

    VideoCallOptionsDialog dialog = VideoCallOptionsDialog.newInstance(order, call, callState);
    dialog.showSafely(getParentFragmentManager());
  }

  /**
   * Looks up the details child by the same class-name tag used in registerDetailsFragment; the
   * instanceof check also skips the update when it is absent.
   */
  @Override
  public void onConversationStatus(boolean isEnabled) {
    Fragment fragment =
        getChildFragmentManager().findFragmentByTag(AppointmentDetailsFragment.class.getName());

    if (fragment instanceof AppointmentDetailsFragment)
      ((AppointmentDetailsFragment) fragment).setContactEnabled(isEnabled);
  }

  @Override
  public void onResume() {
    super.onResume();

    // A cancelled order hides every action section and returns before products, chat checks, the
    // address sheet or the rating prompt.
    if (order.isCancelled()) {
      binding.ecomProductsView.setVisibility(View.GONE);
      binding.leaveReviewSection.setVisibility(View.GONE);
      binding.treatmentReportsSection.setVisibility(View.GONE);
      binding.cancelledText.setVisibility(View.VISIBLE);
      binding.actionsSection.setVisibility(View.GONE);

      return;
    }

    setupEcomProducts();


    // Rechecked on each resume when messaging is on; the answer arrives in onConversationStatus.
    if (configProvider.isInstantMessagesEnabled()) {
      presenter.checkConversationStatus(order.getTherapist(0).getId(), ChatParticipantType.THERAPIST);
    }

    // The address sheet is shown once for a new non-digital order. Recording that it was shown
    // makes later resumes schedule the review prompt instead.
    if (isNewAppointment && !addressSheetShown && order.isDigital() == false) {
      showBottomSheet();
      addressSheetShown = true;
    } else {
      scheduleReviewPrompt();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Only the first creation reads arguments, so a recreated view keeps the order already held in
    // the field.
    if (order == null) {
      order = (Order) requireArguments().getSerializable(ARGUMENT_APPOINTMENT);
      isNewAppointment = requireArguments().getBoolean(ARGUMENT_IS_NEW_APPOINTMENT);
    }

    // Views first, then actions, then the observer, since each later step relies on the order and
    // bindings set up before it.
    setupViews();
    setupPrimaryActions();
    observeViewModel();

    // Preloads call data without a dialog so the join and share buttons have a URL.
    if (configProvider.isVideoCallInviteFriendsEnabled(order) && canInviteFriends()) {
      //Ensure we have data need to invite friend to an appointment
      if (call == null) presenter.loadVideoCall(order.getId(), false);
    }

    // Passes 2000 ms to fadeOut for the reports section that setupTreatmentReports may have shown.
    ViewExtensionsKt.fadeOut(binding.treatmentReportsSection, 2000L);
  }

  /**
   * Runs on the Timer thread, so it checks the fragment is active and attached before posting to
   * the UI thread.
   */
  class ReviewPromptTask extends TimerTask {
    @Override
    public void run() {
      if (isActive() == false || getHostActivity() == null) return;

      getHostActivity().runOnUiThread(this::onPromptConfirmed);
    }

    /**
     * Marks the app as rated as soon as the prompt is shown, whatever the user picks, so
     * scheduleReviewPrompt never schedules it again.
     */
    private void onPromptConfirmed() {
      showPrompt();
      preferencesManager.setAppRated();
    }

    private void sharePromptLink() {
      SupportHelper.openUrl(getHostActivity(), AndroidUtils.getPlayStoreUrl(requireContext()));
      tracker.trackEvent(StringResources.eventRateApp);
    }

    private void showPrompt() {
      AlertDialogs.DialogBuilder builder = new AlertDialogs
          .DialogBuilder(requireContext(), getString(StringResources.rateAppMessage))
          .setNegativeButton(getString(StringResources.rateAppNegative))
          .setPositiveButton(getString(StringResources.rateAppPositive))
          .setPositiveAction(this::sharePromptLink)
          .setTheme(order.getTheme())
          .useDefaults();

      AlertDialog dialog = builder.create();
      attachDialog(dialog);
    }
  }

  /**
   * Same guard as ReviewPromptTask, then posts showOrderConfirmation to the UI thread.
   */
  class ConfirmationTask extends TimerTask {
    @Override
    public void run() {
      if (isActive() == false || getHostActivity() == null) return;

      getHostActivity()
          .runOnUiThread(AppointmentFragment.this::showOrderConfirmation);
    }
  }
}
