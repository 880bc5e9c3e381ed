/*
 * Drives the discover screen. It embeds three child fragments, observes four view models and turns
 * each state they emit into a dialog, snackbar, navigation step or view change. onViewReady builds
 * the top bar, inbox badge and children, then registers the observers. onResume starts the
 * home-data fetch for the stored address until dataReady is set. The main model's LocationReady
 * state then calls onUserLoaded, which runs a chain of one-off prompts. The dataReady flag,
 * argument flags that are cleared after use, the push timer and the unread-count subscription
 * carry state across lifecycle callbacks. Rating, tip and review sheets report back through the
 * listener interfaces this class implements.
 */
package discover

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import address2.AddressPickerDialog
import analytics.AnalyticsTracker
import app.booking.details.AppointmentDetailFragment
import app.ui.BaseFragment
import app.therapist.availability.BookingTimeFragment
import app.di.providers.DiscoverCategoriesFragment
import app.chat2.ChatFragment
import com.renrinex.base.models.Address
import com.renrinex.base.models.BookingType
import com.renrinex.base.models.Order
import com.renrinex.base.models.SignupCampaign
import com.mivobex.data.ConfigProvider
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.ui.base.activities.BaseActivity
import com.mivobex.databinding.DiscoverBinding
import app.deeplink3.DeepLinkHandler
import progress.AlertDialogs
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.areNotificationsEnabled
import app.extensions.isNotificationPromptBlocked
import app.fragment.ext.getClassName
import app.fragment.ext.observeLiveData
import app.ui.snackbar.SnackbarHelper
import app.fragment.ext.showDialogFragment
import app.fragment.ext.millisToDays
import app.extensions.vibrate
import discover.home.DiscoverHomeFragment
import app.chat.ChatConversationsFragment
import app.startup.AppPlugin
import app.fragment.ext.subscribeSingle
import io.reactivex.disposables.Disposable
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import split.FeatureToggle
import address.AddAddressFragment
import app.marketing.MarketingMessagesFragment
import ratings.TherapistRatingFragment
import app.sheets.NoticeBottomSheet
import ratings.OrderUpdateListener
import ratings.ReferralFragment
import app.appointments.RebookSuggestionsFragment
import app.resources3.ColorIds
import app.resources.DimenResources
import app.resources.DrawableResources
import app.resources.LayoutResources
import app.resources3.StringResources
import app.resources.StyleResources
import app.resources.ViewIds
import chat4.AppointmentChatFragment
import home.HomeTabsFragment
import home.HomeTabsView
import app.tipping.TipFragment
import app.tipping.TipFragmentCallback
import app.log.AndroidUtils
import app.log.AppLogger
import app.log.NumberFormatUtils
import app.viewmodels.AddressViewModel as DiscoverAddressViewModel
import app.viewmodels.HomeViewModel as DiscoverMainViewModel
import app.viewmodels.TherapistViewModel as DiscoverRebookViewModel
import app.viewmodels.AccountActionsViewModel as DiscoverUserViewModel
import app.extensions.setGone
import app.extensions.setVisible

/**
 * The fragment passes itself as `this` to TherapistRatingFragment.show, TipFragment.show and
 * ReferralFragment.show. The rating, tip and review steps return here through onOrderUpdated,
 * onTipsSaved and onDismiss.
 */
class DiscoverFragment: BaseFragment<DiscoverBinding>(LayoutResources.fragment_discover),
    TipFragmentCallback, OrderUpdateListener,
    HomeTabsView.IntroFinishedListener,
    TreatmentReportsListener {

    /**
     * Receives the upcoming-appointment count when main data loads, and a cleared signal on
     * LocationReady or a location error. It is set through setCallbacks, and while it is null
     * nothing is notified.
     */
    interface Callbacks {
        fun onAppointmentsLoaded(count: Int)
        fun onAppointmentsCleared()
    }

    /**
     * Filled by injectDependencies through the repository component. Because these are lateinit,
     * reading any of them before that call throws.
     */
    @Inject lateinit var deepLinksManager: DeepLinkHandler
    @Inject lateinit var configProvider: ConfigProvider
    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject lateinit var analyticsManager: AnalyticsTracker
    @Inject lateinit var featureToggle: FeatureToggle

    /**
     * Each view model is scoped to this fragment and built by viewModelFactory, so its state
     * outlives view recreation and is replayed to the observers.
     */
    private val mainViewModel by viewModels<DiscoverMainViewModel> { viewModelFactory }
    private val userViewModel by viewModels<DiscoverUserViewModel> { viewModelFactory }
    private val rebookViewModel by viewModels<DiscoverRebookViewModel> { viewModelFactory }
    private val addressViewModel by viewModels<DiscoverAddressViewModel> { viewModelFactory }

    /**
     * Read from the host once, at first access, which happens in onUserLoaded when rebooking. If
     * activityListener is null at that moment, null is cached for the life of the instance.
     */
    private val lastOrder by lazy { activityListener?.getLastOrder() }

    /** The appointment just rated on this screen, with the rating given: the review invite reads it. */
    private var ratedAppointment: Order? = null

    /**
     * One listener instance is reused for every address picker this screen opens.
     */
    private val addressListener by lazy { AddressSelectionListener() }

    /**
     * Used only when no categories child with this tag exists yet. After recreation the restored
     * child is found by tag instead, so callers look it up by tag first.
     */
    private val contentFragment  by lazy { DiscoverCategoriesFragment.newInstance() }

    /**
     * Fallback instance for the rebook suggestions slot. As with contentFragment, a restored child
     * found by tag takes precedence.
     */
    private val listFragment  by lazy { RebookSuggestionsFragment.newInstance() }

    /**
     * Read from arguments only once. onUserLoaded later writes false into the arguments, so a
     * recreated fragment starts with false.
     */
    private val firstTimeUser by lazy { requireArguments().getBoolean("argument_is_first_time_user") }

    /**
     * Read from arguments on every call, so the reset done in onResume takes effect immediately.
     */
    private fun isComingFromSplashScreen(): Boolean {
        return requireArguments().getBoolean("argument_is_coming_from_splash_screen")
    }

    /**
     * Read on every call. openBookingTime writes false back, so later onUserLoaded runs take the
     * normal path.
     */
    private fun isRebooking(): Boolean {
        return requireArguments().getBoolean("argument_is_rebooking")
    }

    /**
     * Only showPushPermissionDialog assigns this, and onPause dismisses it. The other dialogs are
     * registered through setDialog instead.
     */
    private var activeDialog: AlertDialog? = null

    /**
     * Holds a delayed push-sheet task. onStop cancels it and sets it to null.
     */
    private var pushTimer: Timer? = null

    /**
     * The host activity, cast in onAttach. It stays null if the activity is not a DiscoverHost,
     * and it is null again after onDetach, so every use goes through a null-safe call.
     */
    private var activityListener: DiscoverHost? = null

    /**
     * Called last in onViewReady, after the top bar and child fragments exist, because several
     * handlers touch the binding and look children up by tag.
     */
    private fun observeViewModels() {
        observeLiveData(mainViewModel.getViewStateLiveData(), ::observeMainViewState)
        observeLiveData(mainViewModel.actions, ::observeMainActionState)
        observeLiveData(addressViewModel.state, ::observeAddressViewState)
        observeLiveData(rebookViewModel.viewState, ::observeRebookViewState)
        observeLiveData(rebookViewModel.events, ::observeRebookActions)
        observeLiveData(userViewModel.viewState, ::observeUserViewState)
        observeLiveData(userViewModel.campaignState, ::observeUserActionState)
    }

    /**
     * Address list flow: a title tap calls fetchAddresses. Loading shows a spinner, Loaded opens
     * the picker, and Error replaces the spinner with an error snackbar.
     */
    private fun observeAddressViewState(state: DiscoverAddressViewModel.ViewState) {
        when (state.loadState) {
            DiscoverAddressViewModel.LoadState.Loaded -> showAddressPicker(state.addresses)
            DiscoverAddressViewModel.LoadState.Error -> {
                hideDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
            DiscoverAddressViewModel.LoadState.Loading -> showLoading(StringResources.loading_addresses)
            DiscoverAddressViewModel.LoadState.Idle -> Unit
        }
    }

    /**
     * One-shot actions from the main model. Only the request to rate the last appointment leads to
     * UI.
     */
    private fun observeMainActionState(action: DiscoverMainViewModel.HomeAction) {
        when (action) {
            is DiscoverMainViewModel.HomeAction.RateLastAppointment -> openRatingScreen(action.appointment)
            DiscoverMainViewModel.HomeAction.Idle -> Unit
        }
    }

    /**
     * Maps each main load state to UI. Error, Unauthorized, AddressNotServiced and AccountBlocked
     * each replace any current dialog with a blocking one.
     */
    private fun observeMainViewState(state: DiscoverMainViewModel.ViewState) {
        when (state.loadState) {
            is DiscoverMainViewModel.LoadState.Loaded -> {
                hideDialog()
                callbacks?.onAppointmentsLoaded(state.nbUpcomingAppointments)
                state.nextAppointment?.let { showNextAppointmentStatus(it) }
            }
            is DiscoverMainViewModel.LoadState.LocationReady -> {
                hideDialog()
                callbacks?.onAppointmentsCleared()
                onUserLoaded(DiscoverUserInfo.of(preferencesManager.getLoggedInUser()))
            }
            is DiscoverMainViewModel.LoadState.Error -> showLocationErrorDialog()
            is DiscoverMainViewModel.LoadState.Unauthorized -> showRestartDialog()
            is DiscoverMainViewModel.LoadState.AddressNotServiced -> showCancelDialog()
            is DiscoverMainViewModel.LoadState.AccountBlocked -> showUserIdDialog()
            // The snackbar action retries the home-data fetch with whatever address is stored at
            // the time of the tap.
            DiscoverMainViewModel.LoadState.Initial -> {
                hideDialog()
                showSnackbarWithAction(getErrorMessageFromErrorCode(state.errorCode)) { updateAddressLocation() }
            }
            // The retry sends the stored address id to the basket again.
            DiscoverMainViewModel.LoadState.BasketAddressError -> {
                hideDialog()
                showSnackbarWithAction(getErrorMessageFromErrorCode(state.errorCode)) { syncAddressId() }
            }
            // After a basket change the inbox count is read again and the categories list reloads.
            DiscoverMainViewModel.LoadState.BasketUpdated -> {
                refreshNotifications()
                // Reloads the added categories child (a restored one after recreation).
                (childFragmentManager.findFragmentByTag(DiscoverCategoriesFragment::class.java.name)
                    as? DiscoverCategoriesFragment ?: contentFragment).retry()
            }
            // With no marketing messages the container is collapsed. It is not made visible again
            // by any code here.
            DiscoverMainViewModel.LoadState.NoMarketingMessages -> binding.marketingMessagesLayout.setGone()
            else -> Unit
        }
    }

    /**
     * Events from the rebook suggestions: open a chat room, or apply a favourite change.
     */
    private fun observeRebookActions(action: DiscoverRebookViewModel.Event) {
        when (action) {
            is DiscoverRebookViewModel.Event.StartConversation -> goTo(ChatFragment.newInstance(action.roomId))
            is DiscoverRebookViewModel.Event.UpdateRebookTherapistFavouriteState -> {
                (childFragmentManager.findFragmentByTag(RebookSuggestionsFragment::class.java.name)
                    as? RebookSuggestionsFragment ?: listFragment).updateFavouriteId(action.therapistId, action.favouriteId)
                // The therapist id is stored as a string, next to whether it was added or removed.
                preferencesManager.updateFavorite(action.therapistId.toString(), action.isAdd)
                // Adding a favourite vibrates and hides the parent tabs' badge. These calls do
                // nothing when the parent is not a HomeTabsFragment.
                if (action.isAdd) {
                    vibrate()
                    currentChildFragment?.setBadgeVisible(false)
                }
                // The parent's rebook content is refreshed for both adding and removing.
                currentChildFragment?.refreshRebook()
                // On removal the parent switches to the rebook tab and a 3000 ms snackbar confirms
                // the change. The width of -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
                if (!action.isAdd) {
                    currentChildFragment?.showRebookTab()
                    val message = getString(StringResources.therapist_unfavourited)
                    SnackbarHelper.show(view, message, ColorIds.message_text, duration = 3000, action = null,
                        width = -2, cornersSize = DimenResources.snackbar_margin_horizontal,
                        bottomMargin = DimenResources.snackbar_margin_bottom)
                }
            }
            DiscoverRebookViewModel.Event.Dismiss -> Unit
        }
    }

    /**
     * Rebook load states fall into three groups: progress states show a spinner, finished states
     * hide it, and error states hide it and show the mapped error. Rebooked goes on to booking
     * time.
     */
    private fun observeRebookViewState(state: DiscoverRebookViewModel.ViewState) {
        when (state.loadState) {
            DiscoverRebookViewModel.LoadState.Idle -> Unit
            DiscoverRebookViewModel.LoadState.Rebooked -> {
                hideDialog()
                openBookingTime()
            }
            DiscoverRebookViewModel.LoadState.Rebooking -> showLoading(StringResources.loading_rebook)
            DiscoverRebookViewModel.LoadState.Loading,
            DiscoverRebookViewModel.LoadState.RequestingAvailability,
            DiscoverRebookViewModel.LoadState.RemovingFavourite -> showLoading(StringResources.please_wait)
            DiscoverRebookViewModel.LoadState.Loaded,
            DiscoverRebookViewModel.LoadState.AvailabilityRequested,
            DiscoverRebookViewModel.LoadState.FavouriteRemoved -> hideDialog()
            DiscoverRebookViewModel.LoadState.AddFavouriteError,
            DiscoverRebookViewModel.LoadState.RebookError,
            DiscoverRebookViewModel.LoadState.RequestAvailabilityError,
            DiscoverRebookViewModel.LoadState.RemoveFavouriteError -> {
                hideDialog()
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
        }
    }

    /**
     * Campaign results. Cleared confirms treatment reports, and a sign-up success shows the
     * credited amount.
     */
    private fun observeUserActionState(action: DiscoverUserViewModel.CampaignState) {
        when (action) {
            DiscoverUserViewModel.CampaignState.Idle -> Unit
            DiscoverUserViewModel.CampaignState.Cleared -> {
                hideDialog()
                showSuccessSnackbar(getString(StringResources.treatment_reports_enabled))
            }
            is DiscoverUserViewModel.CampaignState.ShowSignUpCampaignSuccess -> showCampaignCredit(action.signUpCampaign)
        }
    }

    /**
     * Redeem, treatment-report and sign-up progress. Each error path hides the spinner before
     * showing its snackbar.
     */
    private fun observeUserViewState(state: DiscoverUserViewModel.ViewState) {
        when (state.loadState) {
            // A success without a transaction shows nothing, and the pending code then stays
            // stored.
            DiscoverUserViewModel.LoadState.RedeemSuccess ->
                state.transaction?.let { showRefundDialog(it.amount, it.currencyId) }
            // The retry calls enableTreatmentReports(true) again through acknowledgeUser.
            DiscoverUserViewModel.LoadState.TreatmentReportsError -> {
                hideDialog()
                showSnackbarWithAction(getErrorMessageFromErrorCode(state.errorCode)) { acknowledgeUser() }
            }
            // The pending code is cleared on error, so syncPendingUser does not resend it on the
            // next resume.
            DiscoverUserViewModel.LoadState.RedeemError -> {
                hideDialog()
                preferencesManager.setPendingRedeemCode(null)
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
            DiscoverUserViewModel.LoadState.Redeeming,
            DiscoverUserViewModel.LoadState.EnablingTreatmentReports -> showLoading(StringResources.please_wait)
            DiscoverUserViewModel.LoadState.SigningUp -> showLoading(StringResources.loading_campaign)
            // The retry action of the error snackbar reopens the first unexpired campaign.
            DiscoverUserViewModel.LoadState.SignUpError -> showCampaignError(state.errorCode)
            DiscoverUserViewModel.LoadState.Idle -> Unit
        }
    }

    /**
     * False until onUserLoaded runs. While it is false, onResume refetches home data. Once it is
     * true, onResume only resends a pending redeem code. resetDataReady and the picker's continue
     * action set it back to false.
     */
    private var dataReady: Boolean = false

    /**
     * Set from outside through setCallbacks. It is read only by the main-state handler and the
     * location error dialog.
     */
    private var callbacks: Callbacks? = null

    /**
     * The picker preselects the entry whose id equals the stored address id. With no stored
     * address or no match, nothing is preselected. For example, ids [3, 7] with a stored id of 7
     * preselect the second entry.
     */
    private fun showAddressPicker(addresses: List<Address>) {
        hideDialog()
        val selected = addresses.firstOrNull { it.id == address?.id }
        val picker = AddressPickerDialog.newInstance(ArrayList(addresses), selected)
        picker.setCallback(addressListener)
        picker.showSafely(childFragmentManager)
    }

    /**
     * Read from preferences on every access, so it reflects the latest setLastAddress from
     * selectAddress.
     */
    private val address: Address? get() = preferencesManager.getLastAddress()

    /**
     * Shown for AddressNotServiced. Its only button opens the add-address screen with
     * createInstance(false).
     */
    private fun showCancelDialog() {
        hideDialog()
        dismissDialog()
        val dialog = AlertDialogs.DialogBuilder(requireContext(), getString(StringResources.add_address_message))
            .setPositiveText(getString(StringResources.add_address))
            .setOnPositiveClick { openAddAddressScreen() }
            .build()
            .show()
        setDialog(dialog)
    }

    /**
     * Tells callbacks that appointments are cleared before offering a retry. The retry shows a
     * spinner and refetches with the stored coordinates.
     */
    private fun showLocationErrorDialog() {
        callbacks?.onAppointmentsCleared()
        hideDialog()
        dismissDialog()
        val dialog = AlertDialogs.DialogBuilder(context, getString(StringResources.location_error_message))
            .setPositiveText(getString(StringResources.retry))
            .setOnPositiveClick {
                showLoading(StringResources.loading_services)
                updateAddressLocation()
            }
            .build()
            .show()
        setDialog(dialog)
    }

    /**
     * A tap on the banner opens the detail screen for the model's current next appointment.
     */
    private fun setupNextAppointmentClick() {
        binding.nextAppointmentStatus
            .setOnClickListener { openOrderStatus(it) }
    }

    private fun openAddAddressScreen() {
        AddAddressFragment.createInstance(false).let { goTo(it, false) }
    }

    /**
     * Returns without navigating or tracking when the model has no next appointment at tap time.
     */
    private fun openOrderStatus(v: View) {
        val order = mainViewModel.getNextAppointment() ?: return
        val id = order.id
        trackingClient.trackEvent(StringResources.event_next_appointment_clicked)
        AppointmentDetailFragment.createInstance(id, "STATUS").let { goTo(it) }
    }

    /**
     * Passes the stored latitude and longitude, or two nulls when no address is stored.
     */
    private fun updateAddressLocation() {
        val address = address
        mainViewModel.fetchHomeData(address?.lat, address?.lng)
    }

    /**
     * The label is set only when the stored address has a short form. Otherwise the top bar keeps
     * its current label.
     */
    private fun setupTopBar() = with(binding.topBar) {
        address?.shortAddress?.let { setLabel(it) }
        setOnTitleClickListener { onTitleClicked() }
        setButtonsColorFilter(ColorIds.top_bar_buttons)
        setRightButton1ClickListener { onRightButtonClicked() }
    }

    /**
     * The result arrives asynchronously in observeAddressViewState.
     */
    private fun onTitleClicked() {
        addressViewModel.fetchAddresses()
    }

    private fun onRightButtonClicked() {
        trackingClient.trackEvent(StringResources.event_inbox_clicked)
        openSupportScreen()
    }

    private fun openSupportScreen() {
        goTo(ChatConversationsFragment.newInstance())
    }

    /**
     * The sheet is not cancelable, so only its two buttons close it. Dismissing stores the current
     * time, which maybeShowPushPrompt later compares against the interval. The other button opens
     * the system notification settings.
     */
    private fun showPushPermissionSheet() {
        trackingClient.trackEvent(StringResources.event_push_sheet_shown)
        NoticeBottomSheet().apply {
            setIconRes(DrawableResources.push_sheet_image)
            showDismissButton {
                preferencesManager.setHomeNotificationsPromptLastDismiss(System.currentTimeMillis())
                this@DiscoverFragment.trackingClient.trackEvent(StringResources.event_push_sheet_dismissed)
            }
            addDescription(StringResources.push_sheet_title, textStyleRes = StyleResources.push_sheet_title,
                marginRes = DimenResources.spacing_medium)
            addDescription(StringResources.push_sheet_message, marginRes = DimenResources.spacing_medium)
            addDescription(StringResources.push_sheet_point_one, iconRes = DrawableResources.ic_push_point_one,
                marginRes = DimenResources.spacing_small)
            addDescription(StringResources.push_sheet_point_two, iconRes = DrawableResources.ic_push_point_two,
                marginRes = DimenResources.spacing_small)
            addDescription(StringResources.push_sheet_point_three, iconRes = DrawableResources.ic_push_point_three,
                marginRes = DimenResources.spacing_medium)
            addDescription(StringResources.push_sheet_footer, marginRes = DimenResources.spacing_medium)
            setDismissButton(StringResources.push_sheet_button) {
                AndroidUtils.openNotificationSettings(requireContext())
                this@DiscoverFragment.trackingClient.trackEvent(StringResources.event_push_sheet_accepted)
            }
            isCancelable = false
        }.show(childFragmentManager)
    }

    /**
     * Null unless the parent is a HomeTabsFragment, and every call through it is null-safe.
     */
    private val currentChildFragment: HomeTabsFragment? get() = parentFragment as? HomeTabsFragment

    /**
     * Runs only while the fragment is added, notifications are off and the prompt is not blocked.
     * The experiment value decides what happens. "startup" shows the dialog at once and skips the
     * interval check. "no delay" and "delay" first require the interval to have passed. Any other
     * value, including null, shows nothing.
     */
    private fun maybeShowPushPrompt() {
        if (!isAdded) return
        if (!areNotificationsEnabled() && !isNotificationPromptBlocked()) {
            val permissionChoice: String? = trackingClient.lookupValue(getString(StringResources.push_request_experiment))
            if (permissionChoice == "startup") {
                showPushPermissionDialog()
                trackingClient.trackAbTest("Show push notification request before v after sign-in", 1, "CONTROL")
                return
            }
            val lastPrefsPushRequest: Long = preferencesManager.getHomeNotificationsPromptLastDismiss()
            // Without a previous request the interval counts as already elapsed
            val timeElapsedBetweenRequests =
                if (lastPrefsPushRequest == -1L) configProvider.getPushRequestIntervalDays()
                else (System.currentTimeMillis() - lastPrefsPushRequest).millisToDays().toLong()
            // Example: with an interval of 7 days, a dismissal 3 days ago gives 3, which is less
            // than 7, so nothing shows. When no dismissal is stored, the elapsed value equals the
            // interval, so the check passes.
            if (timeElapsedBetweenRequests >= configProvider.getPushRequestIntervalDays()) {
                if (permissionChoice == "no delay") {
                    showPushPermissionSheet()
                    trackingClient.trackAbTest("Show push notification request before v after sign-in", 1,
                        "Show request after sign-in, no delay")
                } else if (permissionChoice == "delay") {
                    // java.util.Timer runs its task on a background thread, so the sheet is posted
                    // to the UI thread. The delay is in milliseconds; for example, 5 configured
                    // seconds becomes 5000.
                    pushTimer = Timer().apply {
                        schedule(object : TimerTask() {
                            override fun run() = requireActivity().runOnUiThread {
                                showPushPermissionSheet()
                            }
                        }, configProvider.getPushRequestDelaySeconds() * 1000L)
                    }
                    trackingClient.trackAbTest("Show push notification request before v after sign-in", 1,
                        "Show request after sign-in, with delay")
                }
            }
        }
    }

    /**
     * Its positive button opens notification settings and the negative button only closes it.
     * Being stored in activeDialog, it is dismissed by onPause.
     */
    private fun showPushPermissionDialog() {
        activeDialog = AlertDialogs.DialogBuilder(requireContext(), getString(StringResources.push_dialog_message))
            .setTitle(getString(StringResources.push_dialog_title))
            .setPositiveText(getString(StringResources.push_dialog_settings))
            .setOnPositiveClick { AndroidUtils.openNotificationSettings(requireContext()) }
            .setNegativeText(getString(android.R.string.cancel))
            .build()
            .show()
    }

    /**
     * Skipped once the child manager has saved state, when committing a transaction is not
     * allowed. The request is then dropped, not queued.
     */
    private fun openRatingScreen(order: Order) {
        hideDialog()
        if (!childFragmentManager.isStateSaved) TherapistRatingFragment.show(this, order)
    }

    /**
     * Example: with a threshold of 4, a rating of 5, the app not yet rated and a single booking,
     * the referral sheet opens. A rating of 3, a couple booking or no rated appointment shows
     * nothing.
     */
    private fun maybeRequestReview() {
        ratedAppointment
            ?.takeIf { it.rating >= configProvider.getReviewRatingThreshold(it) && !preferencesManager.hasRatedApp() }
            ?.takeIf { it.bookingType != BookingType.COUPLE }
            ?.let { ReferralFragment.show(this, it) }
    }

    /**
     * Takes the first unexpired campaign in configuration order. A null list, or one where every
     * campaign has expired, shows nothing.
     */
    private fun showFirstAvailableCampaign() {
        configProvider.getSignupCampaigns()
            ?.firstOrNull { !it.hasExpired() }
            ?.let { showSignupCampaign(it) }
    }

    /**
     * A null order passes a null id to the model.
     */
    private fun requestRebook(order: Order?) {
        rebookViewModel.rebookAppointment(order?.orderId)
    }

    /**
     * Clears the pending redeem code before showing the amount formatted with its currency, so a
     * later resume does not redeem it again.
     */
    private fun showRefundDialog(amount: Double, currencyCode: String) {
        preferencesManager.setPendingRedeemCode(null)
        hideDialog()
        AlertDialogs.DialogBuilder(requireContext(), getString(StringResources.credit_redeemed_message,
            NumberFormatUtils.formatCurrency(currencyCode, amount, false)))
            .setPositiveText(getString(android.R.string.ok))
            .build().show()
    }

    /**
     * For each of three slots, a child restored under its tag is reused, otherwise a new one is
     * used. It is added only if not already added, so recreation never adds a slot twice. Each
     * slot gets its own commit.
     */
    private fun addChildFragments() {
        /* Marketing messages container */
        val discoverId: Int = ViewIds.marketing_messages_container
        val discoverTag: String = MarketingMessagesFragment::class.java.name
        val discoverFragment: Fragment = childFragmentManager.findFragmentByTag(discoverTag) ?: DiscoverHomeFragment.create()
        if (!discoverFragment.isAdded) {
            childFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(discoverId, discoverFragment, discoverTag)
                commit()
            }
        }

        /* Rebook suggestions */
        val suggestionsId: Int = ViewIds.rebook_container
        val suggestionsTag: String = RebookSuggestionsFragment::class.java.name
        val suggestionsFragment: Fragment = childFragmentManager.findFragmentByTag(suggestionsTag) ?: listFragment
        if (!suggestionsFragment.isAdded) {
            childFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(suggestionsId, suggestionsFragment, suggestionsTag)
                commit()
            }
        }

        /* Categories */
        val therapiesId: Int = ViewIds.categories_container
        val therapiesTag: String = DiscoverCategoriesFragment::class.java.name
        val therapiesFragment: Fragment = childFragmentManager.findFragmentByTag(therapiesTag) ?: contentFragment
        if (!therapiesFragment.isAdded) {
            childFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(therapiesId, therapiesFragment, therapiesTag)
                commit()
            }
        }
    }

    /**
     * Acts only while the promo code argument is non-empty. Writing null back makes a later
     * onIntroFinished a no-op.
     */
    fun applyPromoCode() {
        val promoCode = requireArguments().getString("ARGUMENT_PROMO_CODE")
        if (!promoCode.isNullOrEmpty()) {
            SnackbarHelper.show(view, getString(StringResources.promo_code_copied), ColorIds.message_background,
                48, DrawableResources.ic_promo, textColor = ColorIds.message_text)
            AndroidUtils.copyToClipboard(requireContext(), promoCode)
            requireArguments().putString("ARGUMENT_PROMO_CODE", null)
        }
    }

    /**
     * Shared by the treatment-report dialog callback and the error retry.
     */
    private fun acknowledgeUser() {
        userViewModel.enableTreatmentReports(true)
    }

    /**
     * The callback captures this campaign, so a submitted email signs up for the campaign that was
     * shown.
     */
    private fun showSignupCampaign(campaign: SignupCampaign) {
        object : SignupFragment.SignupCallbacks() {
            override fun onEmailSubmitted(email: String) {
                userViewModel.signUpForCampaign(campaign, email)
            }
        }.let { callback ->
            SignupFragment.newInstance(campaign).apply {
                setCallback(callback)
                showSafely(this@DiscoverFragment.childFragmentManager)
            }
        }
    }

    /**
     * Throws ClassCastException if the host is not a BaseActivity.
     */
    private fun restartAppAfterError() {
        val parentActivity = requireActivity() as BaseActivity
        parentActivity.restartApp()
    }

    /**
     * The amount and currency come from the campaign that was just signed up.
     */
    private fun showCampaignCredit(campaign: SignupCampaign) {
        hideDialog()
        showSuccessSnackbar(getString(StringResources.signup_campaign_credit,
            NumberFormatUtils.formatCurrency(campaign.getCurrencyId(), campaign.getAmount(), false)))
    }

    /**
     * The retry shows the first unexpired campaign again, which may differ from the one that
     * failed.
     */
    private fun showCampaignError(error: String?) {
        hideDialog()
        showSnackbarWithAction(getErrorMessageFromErrorCode(error)) { showFirstAvailableCampaign() }
    }

    /**
     * Shown for Unauthorized. Restarting is the only choice offered.
     */
    private fun showRestartDialog() {
        hideDialog()
        val dialog = AlertDialogs.DialogBuilder(requireContext(), getString(StringResources.restart_message))
            .setPositiveText(getString(StringResources.restart))
            .setOnPositiveClick { restartAppAfterError() }
            .build()
            .show()
        setDialog(dialog)
    }

    /**
     * Shown for AccountBlocked. The message includes the logged-in user's id, or null if there is
     * none. The positive button opens the appointment chat and the negative button restarts.
     */
    private fun showUserIdDialog() {
        hideDialog()
        val currentUser = preferencesManager.getLoggedInUser()
        val message = getString(StringResources.user_id_message, currentUser?.id)
        val dialog = AlertDialogs.DialogBuilder(context, message)
            .setTitle(getString(StringResources.user_id_title))
            .setPositiveText(getString(StringResources.user_id_contact))
            .setOnPositiveClick { goTo(AppointmentChatFragment.newInstance()) }
            .setNegativeText(getString(StringResources.user_id_restart))
            .setOnNegativeClick { restartAppAfterError() }
            .build()
            .show()
        setDialog(dialog)
    }

    /**
     * Runs its steps in order and stops at the first one that applies. Rebooking skips everything
     * else. Otherwise it handles any stored deep link and pending redeem code. A first-time user
     * with configured campaigns then sees a campaign, and that user skips the treatment-reports
     * dialog on this run.
     */
    private fun onUserLoaded(info: DiscoverUserInfo) {
        hideDialog()
        dataReady = true
        activityListener?.onUserDataLoaded(info.title, info.subtitle, info.imageUrl, info.isMember, info.balance)
        if (isRebooking()) {
            requestRebook(lastOrder)
            return
        }
        deepLinksManager.handleStoredLink(requireActivity() as BaseActivity)
        syncPendingUser()
        if (firstTimeUser && configProvider.getSignupCampaigns() != null) {
            // The flag is cleared in the arguments, so a recreated fragment does not show the
            // campaign again.
            requireArguments().putBoolean("argument_is_first_time_user", false)
            showFirstAvailableCampaign()
            trackingClient.trackEvent(StringResources.event_signup_campaign_shown)
            return
        }
        // The treatment-reports dialog needs the feature enabled, a logged-in user who has booked,
        // the dialog not yet seen and reports not yet enabled.
        if (configProvider.isTreatmentReportsEnabled()) {
            val user = preferencesManager.getLoggedInUser()
            if (user != null && user.hasBooked() && !preferencesManager.hasSeenTreatmentReportsPopup()) {
                val currentUser = preferencesManager.getLoggedInUser()
                if (currentUser == null || !currentUser.hasEnabledTreatmentReports()) {
                    // The dialog is marked as seen before it is shown, so it appears at most once
                    // even if dismissed without a choice.
                    preferencesManager.setSeenTreatmentReportsPopup()
                    TreatmentReportsDialog().showDialogFragment(childFragmentManager)
                }
            }
        }
    }

    /**
     * The rebooking flag is cleared after navigating, so a later onUserLoaded no longer rebooks.
     */
    private fun openBookingTime() {
        goTo(BookingTimeFragment.create())
        requireArguments().putBoolean("argument_is_rebooking", false)
    }

    /**
     * Resends any stored redeem code. The code is cleared on redeem success and on redeem error.
     */
    private fun syncPendingUser() {
        preferencesManager.getPendingRedeemCode()?.let { userViewModel.redeemCode(it) }
    }

    /**
     * Does nothing when no address is stored or it has no id.
     */
    private fun syncAddressId() {
        address?.id?.let { mainViewModel.setActiveBasketAddress(it) }
    }

    /**
     * Couple bookings get their own label. This method only shows the banner and never hides it.
     */
    private fun showNextAppointmentStatus(order: Order) {
        binding.nextAppointmentStatus.setText(
            if (order.bookingType == BookingType.COUPLE) StringResources.next_appointment_couple
            else StringResources.next_appointment)
        binding.nextAppointmentStatus.setVisible()
    }

    override fun createBinding(view: View): DiscoverBinding = DiscoverBinding.bind(view)

    override fun getScreenId(): Int? = StringResources.screen_discover

    override fun injectDependencies() {
        getRepositoryComponent().injectDiscover(this)
    }

    /**
     * The badge and basket address id are requested before the view is set up. Observers are
     * registered last, once the views and children they reach exist.
     */
    override fun onViewReady() {
        setupNotifications()
        syncAddressId()
        setupTopBar()
        setupNextAppointmentClick()
        addChildFragments()
        observeViewModels()
    }

    /**
     * The last unread count read. It starts at 0, so the first non-zero result counts as new.
     */
    private var notificationsCount = 0

    private var animateNotifications = false

    /**
     * Disposed before each new request and in onStop, so only the latest response updates the
     * badge.
     */
    private var notificationsSubscription: Disposable? = null

    /**
     * The inbox badge on the top bar: the number of unread messages, read again on each refresh.
     * A count that grew since the last read animates the button.
     */
    private fun setupNotifications() = refreshNotifications()

    /**
     * Example: with a previous count of 2, a response of 5 sets hasNew to true and the button
     * animates. A following response of 1 sets it to false. A response with no body counts as 0.
     */
    private fun refreshNotifications() {
        notificationsSubscription?.dispose()
        notificationsSubscription = subscribeSingle(AppPlugin.getInstance().service.getUnreadMessagesCount(), { response ->
            val count = response.body()?.unreadMessageCount ?: 0
            val hasNew = count > notificationsCount
            notificationsCount = count
            animateNotifications = hasNew
            onNotificationsCountChanged(count, hasNew, hasNew)
        }, { AppLogger.logException(getClassName(), "error fetching unread messages count", it) })
    }

    private fun shouldAnimateNotifications(): Boolean = animateNotifications

    private fun hasUnreadNotifications(): Boolean = notificationsCount > 0

    /**
     * Every refresh writes the count to the badge. The icon tint is cleared only when the last
     * refresh found a higher count.
     */
    private fun onNotificationsCountChanged(count: Int, hasNew: Boolean, animate: Boolean) {
        binding.topBar.setRightButton1TagCount(count)
        if (!shouldAnimateNotifications()) return
        if (count == 0) binding.topBar.setRightButton1TagCount(1)
        binding.topBar.clearRightButton1IconTint()
    }

    /**
     * Runs after the parent's intro ends. The promo code is applied before the push prompt is
     * considered.
     */
    override fun onIntroFinished() {
        if (hasUnreadNotifications()) binding.topBar.clearRightButton1IconTint()
        applyPromoCode()
        maybeShowPushPrompt()
    }

    /**
     * Before data is ready, each resume refetches. The first resume coming from the splash screen
     * skips the spinner and clears that flag, so later resumes show it. The banner is reapplied
     * from the model in both cases.
     */
    override fun onResume() {
        super.onResume()
        if (dataReady) syncPendingUser()
        else {
            hideDialog()
            when (isComingFromSplashScreen()) {
                false -> showLoading(StringResources.loading_services)
                else -> requireArguments().putBoolean("argument_is_coming_from_splash_screen", false)
            }
            updateAddressLocation()
        }
        mainViewModel.getNextAppointment()?.let(::showNextAppointmentStatus)
    }

    /**
     * Closes the push dialog. Dialogs registered through setDialog are left untouched here.
     */
    override fun onPause() {
        super.onPause()
        activeDialog?.dismiss()
    }

    /**
     * The review invite is considered once the tip is saved.
     */
    override fun onTipsSaved(booking: Order) {
        showSuccessSnackbar(getString(StringResources.tip_saved))
        maybeRequestReview()
    }

    /**
     * Closing the tip sheet also leads to the review check.
     */
    override fun onDismiss() {
        maybeRequestReview()
    }

    /**
     * Cancels a pending push sheet and the unread-count request, so neither acts after the screen
     * stops.
     */
    override fun onStop() {
        super.onStop()
        pushTimer?.cancel()
        pushTimer = null
        notificationsSubscription?.dispose()
    }

    /**
     * After detaching, host calls become no-ops.
     */
    override fun onDetach() {
        super.onDetach()
        activityListener = null
    }

    /**
     * Called when the user accepts in the treatment-reports dialog.
     */
    override fun onEnableTreatmentReports() {
        trackingClient.trackEvent(StringResources.event_treatment_reports_enabled)
        acknowledgeUser()
    }

    /**
     * The nullable cast allows a null activity. A host of the wrong type throws, and the catch
     * logs it and leaves activityListener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            activityListener = activity as DiscoverHost?
        } catch (ex: ClassCastException) {
            AppLogger.logException(getClassName(), "Activity must implement ${DiscoverHost::class.java.name}", ex)
        }
    }

    /**
     * Remembers the rated appointment for maybeRequestReview. The tip sheet opens only when tips
     * are enabled for it and it has no tips. The review invite is reached only through onTipsSaved
     * or onDismiss.
     */
    override fun onOrderUpdated(ratedAppointment: Order) {
        this.ratedAppointment = ratedAppointment
        if (configProvider.isTherapistTipsEnabled(ratedAppointment) &&
            !ratedAppointment.hasTips()) TipFragment.show(this, ratedAppointment)
    }

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    /**
     * Forces the next onResume to refetch home data instead of only resending the redeem code.
     */
    fun resetDataReady() {
        dataReady = false
    }

    /**
     * The argument keys written here must match the ones read by firstTimeUser, isRebooking and
     * isComingFromSplashScreen.
     */
    companion object {
        @JvmStatic
        fun newInstance(isRebooking: Boolean, isFirstTimeUser: Boolean,
                        isComingFromSplashScreen: Boolean): DiscoverFragment {
            val bundle = Bundle()
            bundle.putBoolean("argument_is_rebooking", isRebooking)
            bundle.putBoolean("argument_is_first_time_user", isFirstTimeUser)
            bundle.putBoolean("argument_is_coming_from_splash_screen", isComingFromSplashScreen)
            val fragment = DiscoverFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * An inner class, so it can read and update the fragment's dataReady, address and binding.
     */
    inner class AddressSelectionListener : AddressPickerDialog.PickerActions() {

        /**
         * Throws ClassCastException if the picker returns anything other than an Address.
         */
        override fun onResult(address: Any) {
            selectAddress(address as Address)
        }

        /**
         * Resets dataReady, so returning from the add-address screen triggers a fresh fetch on
         * resume.
         */
        override fun onContinue() {
            dataReady = false
            AddAddressFragment.createInstance(true).let { goTo(it) }
        }

        /**
         * Picking the address that is already active does nothing. Otherwise it stores the
         * address, relabels the bar, sends the id to the basket and refetches home data behind a
         * spinner.
         */
        fun selectAddress(address: Address) {
            if (this@DiscoverFragment.address?.id == address.id) return
            trackingClient.trackEvent(StringResources.event_address_changed)
            preferencesManager.setLastAddress(address)
            binding.topBar.setLabel(address.shortAddress)
            syncAddressId()
            showLoading(StringResources.loading_services)
            updateAddressLocation()
        }

    }

}
