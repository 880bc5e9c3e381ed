/*
 * Shows one therapist's profile screen: a header bar, a set of swipeable tabs and an attached
 * booking summary child fragment. Companion factories store an id, a summary or a short URL in the
 * arguments, and onViewReady hands all three to the view model and starts a load. The view model's
 * LiveData state then drives observeViewState, which draws the therapist, toggles the loading
 * view, shows snackbars or navigates. Tabs and the summary fragment are attached once, while
 * header, label and favourite button are redrawn on each state that carries a therapist.
 */
package therapist

import android.os.Bundle
import android.text.format.DateUtils
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.fragment.app.viewModels
import app.basket.BasketBottomSheetFragment
import app.bio.BioFragment
import com.renrinex.base.models.Therapist
import com.renrinex.base.models.therapists.TherapistSummary
import analytics.AnalyticsTracker
import app.ui.binding.PagerScreenBinding
import app.extensions.getColor
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.popBackStackImmediately
import app.ui.snackbar.SnackbarHelper
import app.booking.support.ImageUrlBuilder
import app.portfolio.PortfolioFragment
import app.therapist.TherapistDetailFragment
import app.therapist.TherapistDetailHost
import app.providers.BaseBasketSummaryFragment
import ratings2.TherapistRatingsFragment
import resources.R
import spans.concat
import spans.withColor
import spans.withRelativeSize
import app.basket.viewmodel.ContentView
import app.basket.viewmodel.TherapistBookingFragment
import app.ui.tabs.FragmentTab
import app.ui.tabs.TabsAdapter
import therapist.TherapistProfileViewModel as TherapistDetailsViewModel
import app.di.ViewModelFactory
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class TherapistDetailsFragment : BaseBasketSummaryFragment<PagerScreenBinding>(R.layout.fragment_therapist_details), TherapistDetailHost, ContentView {
    @Inject
    lateinit var imagesUrlsHelper: ImageUrlBuilder

    @Inject
    override lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Built on first attach, so the name passed to the booking fragment is whatever the view model
     * holds at that moment, or an empty string if it has no therapist yet.
     */
    private val summaryFragment by lazy { buildSummaryFragment() }

    private val tabs = mutableListOf<FragmentTab>()
    /**
     * The factory is read only when the view model is first accessed, so injection in initViews
     * must run before then or the lateinit factory throws.
     */
    private val viewModel : TherapistDetailsViewModel by viewModels { viewModelFactory }

    /**
     * Falls back to -1 when the fragment was created without an id, as every factory except
     * newInstanceById does.
     */
    private val therapistId by lazy { requireArguments().getLong(ARGUMENT_THERAPIST_ID, -1) }
    /**
     * Null unless the fragment came from newInstanceWithFlags or one of the newInstance wrappers.
     */
    private val therapistSummary: TherapistSummary? by lazy { requireArguments().getParcelable(ARGUMENT_THERAPIST) }
    private val therapistShortUrl by lazy { requireArguments().getString(ARGUMENT_THERAPIST_SHORT_URL) }

    /**
     * Reads the two flags stored by newInstanceWithFlags, which are false for fragments built by
     * id or short URL.
     */
    private fun buildSummaryFragment(): TherapistBookingFragment {
        val isFromFavourites = requireArguments().getBoolean(ARGUMENT_IS_FROM_FAVOURITES, false)
        val isTherapistInBasket = requireArguments().getBoolean(ARGUMENT_IS_THERAPIST_IN_BASKET, false)
        val therapistId = viewModel.therapistId
        val therapistName = viewModel.therapist?.name ?: ""
        return TherapistBookingFragment.newInstance(isFromFavourites, isTherapistInBasket, therapistId, therapistName)
    }

    override fun initViews() {
        getRepositoryComponent().injectTherapistDetails(this)
    }

    override fun getScreenId() : Int {
        return R.string.therapist_details_screen_name
    }

    override fun onViewReady() {
        super.onViewReady()

        // All three identifiers are always passed, including the absent ones as -1 or null, before
        // loadTherapist starts the fetch.
        viewModel.setTherapistId(therapistId)
        viewModel.setTherapistSummary(therapistSummary)
        viewModel.selectTherapistShortUrl(therapistShortUrl)
        viewModel.loadTherapist()

        // Ties state handling to this fragment's LiveData observation, so every state change after
        // this point lands in observeViewState.
        observeLiveData(viewModel.stateLiveData, ::observeViewState)
    }

    override fun createBinding(view: View): PagerScreenBinding {
        return PagerScreenBinding.bind(view)
    }

    /**
     * Each tab builder captures the therapist from the first load, and the page fragment is
     * created from that snapshot only when the adapter asks for it.
     */
    private fun createProfileTab(therapist: Therapist) : FragmentTab {
        return object : FragmentTab(getString(R.string.therapist_details_tab_profile)) {
            override fun createFragment(): Fragment {
                return TherapistDetailFragment.newInstance(therapist, null)
            }
        }
    }

    private fun createBioTab(therapist: Therapist) : FragmentTab {
        return object : FragmentTab(getString(R.string.therapist_details_tab_bio)) {
            override fun createFragment(): Fragment {
                return BioFragment.newInstance(therapist.bio)
            }
        }
    }

    private fun createPortfolioTab(therapist: Therapist) : FragmentTab {
        return object : FragmentTab(getString(R.string.therapist_details_tab_portfolio)) {
            override fun createFragment(): Fragment {
                return PortfolioFragment.newInstance(therapist, null)
            }
        }
    }

    private fun createReviewsTab(therapist: Therapist) : FragmentTab {
        return object : FragmentTab(getString(R.string.therapist_details_tab_reviews)) {
            override fun createFragment(): Fragment {
                return TherapistRatingsFragment.newInstance(therapist, null)
            }
        }
    }

    /**
     * Does not touch any loading view; it forwards to the view model's addToBasket.
     */
    override fun showLoading() {
        viewModel.addToBasket()
    }

    /**
     * Hides the spinner and offers a snackbar whose action reruns the whole load.
     */
    private fun showRetryError(errorCode: String?) {
        binding.loading.setGone()
        showSnackbarWithAction(getErrorMessageFromErrorCode(errorCode)) { viewModel.loadTherapist() }
    }

    private fun showErrorMessage(errorCode: String?) {
        hideDialog()
        showErrorSnackbar(getErrorMessageFromErrorCode(errorCode))
    }

    /**
     * Both favourite error states retry by toggling again, so a failed add retries the add and a
     * failed remove retries the remove.
     */
    private fun showActionError(viewState: TherapistDetailsViewModel.ViewState) {
        showSnackbarWithAction(getErrorMessageFromErrorCode(viewState.errorCode)) { viewModel.toggleFavourite() }
    }

    /**
     * Does nothing until a therapist is in the current state. If isBookedRecently returns true,
     * only the coloured message is shown; otherwise the last-booked text comes first, then a blank
     * line, then the coloured message.
     */
    override fun showMessage(validationError: String) {
        viewModel.stateLiveData.value?.therapist?.also { therapist ->
            val spanGreen = getErrorMessageFromErrorCode(validationError).withColor(getColor(R.color.validation_error, requireContext()))
            val lastBookedMessage =
                if (isBookedRecently(therapist)) spanGreen
                else formatLastBooked(therapist).withRelativeSize(1.0f).concat("\n\n").concat(spanGreen)
            binding.topBar.setSmallLabel(lastBookedMessage)
        }
    }

    /**
     * Index depends on the tab order set in setupTabs. With reviews and a portfolio the tabs are
     * profile, reviews, portfolio, so index 2 selects the portfolio; without reviews they are
     * profile, portfolio, so index 1 selects the same page.
     */
    override fun loadDetails() {
        val pagePosition = if(viewModel.hasEnoughRatings()) 2 else 1
        binding.viewPager.setCurrentItem(pagePosition)
    }

    private fun formatLastBooked(therapist: Therapist) : String {
        // Day resolution with no flags, so the span reads as a whole-day relative phrase measured
        // from now.
        val relativeDaysMessage = DateUtils.getRelativeTimeSpanString(therapist.lastBookedDate.time, Date().time, DateUtils.DAY_IN_MILLIS, 0)
        return getString(R.string.therapist_details_last_booked, relativeDaysMessage)
    }

    /**
     * True when the last booked date is at or before the instant exactly one week ago, for example
     * a booking ten days old; a booking three days old gives false.
     */
    private fun isBookedRecently(therapist: Therapist): Boolean {
        val now = Calendar.getInstance().also { it.add(Calendar.WEEK_OF_YEAR, -1) }
        val bookedRecently = !now.time.before(therapist.lastBookedDate)
        return bookedRecently
    }

    private fun observeViewState(viewState: TherapistDetailsViewModel.ViewState) {
        // The when covers every LoadState, so adding a new state to the view model will not
        // compile until it is handled here.
        when (viewState.loadState){
            TherapistDetailsViewModel.LoadState.FavouritedState -> {
                viewState.therapist?.also(::showTherapist)
                SnackbarHelper.show(
                    view, getString(R.string.therapist_details_added_to_favourites),
                    R.color.snackbar_background,
                    iconRes = R.drawable.ic_snackbar_favourite,
                    duration = 3000,
                    action = null,
                    width = -2,
                    bottomMargin = R.dimen.snackbar_margin
                )
            }
            TherapistDetailsViewModel.LoadState.ReloadingState -> binding.loading.setVisible()
            // Leaving the favourite is followed by navigation: if the screen was opened from the
            // date-time flow, it goes to booking only when a start time is set and otherwise pops
            // this screen; from anywhere else it always opens booking.
            TherapistDetailsViewModel.LoadState.UnfavouritingState -> {
                hideDialog()
                if(requireArguments().getBoolean(ARGUMENT_IS_FROM_DATE_TIME, false)) {
                    if (isStartsAtSet()) {
                        navigateToBooking()
                    } else {
                        popBackStackImmediately()
                    }
                } else {
                    navigateToBooking()
                }
            }
            TherapistDetailsViewModel.LoadState.UnfavouritedState -> {
                viewState.therapist?.also(::showTherapist)
                SnackbarHelper.show(
                    view, getString(R.string.therapist_details_removed_from_favourites),
                    R.color.snackbar_background,
                    iconRes = R.drawable.ic_snackbar_favourite,
                    duration = 3000,
                    action = null,
                    width = -2,
                    bottomMargin = R.dimen.snackbar_margin
                )
            }
            // Calls the base class overload that takes a string resource, not the no-argument
            // override above.
            TherapistDetailsViewModel.LoadState.SelectingState -> showLoading(R.string.therapist_details_loading)
            TherapistDetailsViewModel.LoadState.LoadedState -> {
                viewState.therapist?.also(::showTherapist)
            }
            TherapistDetailsViewModel.LoadState.FetchErrorState -> showRetryError(viewState.errorCode)
            TherapistDetailsViewModel.LoadState.ErrorFavouriteState,
            TherapistDetailsViewModel.LoadState.UnfavouriteErrorState -> showActionError(viewState)
            // Favouriting and the initial load need no view change here.
            TherapistDetailsViewModel.LoadState.FavouritingState,
            TherapistDetailsViewModel.LoadState.LoadingState -> {
            }
            TherapistDetailsViewModel.LoadState.SelectErrorState -> showErrorMessage(viewState.errorCode)
            TherapistDetailsViewModel.LoadState.InitialState -> {
            }
        }
    }

    /**
     * Runs for loaded, favourited and unfavourited states alike, so every step it calls must
     * tolerate repeats.
     */
    private fun showTherapist(therapist: Therapist) {
        binding.loading.setGone()
        updateLastBookedLabel(therapist.lastBookedDate)
        bindHeader(therapist)
        setupTabs(therapist)
        updateFavouriteButton(therapist.isAddedToFavourite)

        attachSummaryFragment()
    }

    /**
     * After the fragment manager restores state, the child already exists under this tag and is
     * reused instead of the lazy instance. The isAdded check keeps repeated showTherapist calls
     * from adding a second copy. commitNow makes the child present before this method returns.
     */
    private fun attachSummaryFragment() {
        val container = binding.contentFrame.id
        val tag = TherapistBookingFragment::class.java.name
        val currentFragment = childFragmentManager.findFragmentByTag(tag) ?: summaryFragment
        if(!currentFragment.isAdded) {
            childFragmentManager.commitNow {
                setReorderingAllowed(true)
                add(container, currentFragment, tag)
            }
        }
    }

    /**
     * Only the favourite button's colour and icon change; its click listener is set in bindHeader.
     */
    private fun updateFavouriteButton(isFavourite: Boolean) {
        binding.topBar.apply {
            if (isFavourite) {
                setRightButton1BackgroundColor(R.color.favourite_button_active)
                setRightButton1Icon(R.drawable.ic_favourite_filled)
            } else {
                setRightButton1BackgroundColor(R.color.favourite_button_inactive)
                setRightButton1Icon(R.drawable.ic_favourite_outline)
            }
        }
    }

    /**
     * Shows a label only when the booking is later than one week ago, for example three days old;
     * otherwise the label is left as it was.
     */
    private fun updateLastBookedLabel(lastBookedDate: Date?) {
        if (lastBookedDate == null) return
        val now = Calendar.getInstance().also { it.add(Calendar.WEEK_OF_YEAR, -1) }
        val bookedRecently = now.time.before(lastBookedDate)
        if (bookedRecently) {
            val relativeDaysMessage = DateUtils.getRelativeTimeSpanString(lastBookedDate.time, Date().time, DateUtils.DAY_IN_MILLIS, 0)
            binding.topBar.setSmallLabel(getString(R.string.therapist_details_last_booked, relativeDaysMessage))
        }
    }

    private fun setupTabs(therapist: Therapist) {
        // Tabs are fixed by the first therapist shown. Later favourite toggles still pass through
        // here, but they return early and do not rebuild the adapter.
        if (binding.viewPager.adapter != null) return // If we already have an adapter nothing needs to be set up.

        tabs.clear()
        tabs.add(createProfileTab(therapist))
        // The order of these checks sets the page indices that loadDetails and onBookClicked rely
        // on; the profile is always page 0.
        if (viewModel.hasEnoughRatings()) tabs.add(createReviewsTab(therapist))
        if (therapist.hasPortfolio()) tabs.add(createPortfolioTab(therapist))
        if (!therapist.bio.isNullOrEmpty()) tabs.add(createBioTab(therapist))

        binding.viewPager.adapter = TabsAdapter(childFragmentManager, tabs)
        // lastIndex keeps every page beside the current one alive, for example 2 with three tabs.
        binding.viewPager.offscreenPageLimit = tabs.lastIndex
        // With one tab the pager is not linked to the top bar's tabs, so no tab strip is bound.
        if (tabs.size > 1) {
            binding.topBar.setViewPagerForTabs(binding.viewPager)
        }
    }

    private fun bindHeader(therapist: Therapist) {
        binding.topBar.setOnBackClickListener { popBackStack() }
        // Uses the therapist id as the shared image's transition name, so it must match the name
        // used by the screen that opened this one.
        binding.topBar.setImageTransitionName(therapist.id.toString())
        binding.topBar.setLabel(therapist.name)
        binding.topBar.setRightLabel(therapist.formattedRating)
        binding.topBar.setImageUrl(imagesUrlsHelper.getWorkerImageUrl(therapist.id))
        binding.topBar.restartAnimations()
        // Listeners are replaced on every showTherapist call, so the favourite click always acts
        // on the current view model state.
        binding.topBar.setRightButton2ClickListener { navigateToBooking() }
        binding.topBar.setRightButton1ClickListener {
            binding.topBar.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
            viewModel.toggleFavourite()
        }
    }

    private fun navigateToBooking() {
        analyticsTracker.trackEvent(R.string.analytics_event_book_therapist)
        // Opens the basket sheet through the activity's fragment manager, not this fragment's
        // child manager.
        BasketBottomSheetFragment.show(activityFragmentManager)
    }

    override fun onBookClicked() {
        // Page 1 is the reviews tab when there are enough ratings, and otherwise the portfolio or
        // bio tab; with a single tab nothing happens.
        if (tabs.size <= 1) return
        binding.viewPager.setCurrentItem(1)
    }

    /**
     * Only the bullet count is used, as the badge count on the second right-hand button.
     */
    override fun trackSummary(bullets: Int, proOnly: Boolean, start: Boolean) {
        binding.topBar.setRightButton2TagCount(bullets)
    }

    companion object {
        private const val ARGUMENT_THERAPIST_ID = "ARGUMENT_THERAPIST_ID"
        private const val ARGUMENT_THERAPIST = "ARGUMENT_THERAPIST"
        private const val ARGUMENT_THERAPIST_SHORT_URL = "ARGUMENT_THERAPIST_SHORT_URL"
        private const val ARGUMENT_IS_FROM_FAVOURITES = "ARGUMENT_IS_FROM_FAVOURITES"
        private const val ARGUMENT_IS_THERAPIST_IN_BASKET = "ARGUMENT_IS_THERAPIST_IN_BASKET"
        private const val ARGUMENT_IS_FROM_DATE_TIME = "ARGUMENT_IS_FROM_DATE_TIME"

        @JvmStatic
        fun newInstance(therapist: TherapistSummary): TherapistDetailsFragment {
            return newInstanceWithFlags(therapist)
        }

        @JvmStatic
        fun newInstanceFromFavourites(therapist: TherapistSummary, addedFromFavourites: Boolean): TherapistDetailsFragment {
            return newInstanceWithFlags(therapist, addedFromFavourites)
        }

        fun newInstanceById(therapistId: Long): TherapistDetailsFragment {
            return TherapistDetailsFragment().also { therapistDetailsFragment ->
                therapistDetailsFragment.arguments = Bundle().apply {
                    putLong(ARGUMENT_THERAPIST_ID, therapistId) }
            }
        }

        /**
         * Each of the three flags defaults to false and all of them are written, so the getBoolean
         * fallbacks only apply to fragments made by id or short URL.
         */
        fun newInstanceWithFlags(therapist: TherapistSummary,
                                 isFromFavourites: Boolean = false,
                                 isTherapistInBasket: Boolean = false,
                                 isFromDateTime: Boolean = false): TherapistDetailsFragment {
            return TherapistDetailsFragment().also { therapistDetailsFragment ->
                therapistDetailsFragment.arguments = Bundle().apply {
                    putParcelable(ARGUMENT_THERAPIST, therapist)
                    putBoolean(ARGUMENT_IS_FROM_FAVOURITES, isFromFavourites)
                    putBoolean(ARGUMENT_IS_THERAPIST_IN_BASKET, isTherapistInBasket)
                    putBoolean(ARGUMENT_IS_FROM_DATE_TIME, isFromDateTime)
                }
            }
        }

        /**
         * Only the short URL is stored, so the view model starts with id -1 and no summary.
         */
        fun newInstanceByShortUrl(therapistShortUrl: String): TherapistDetailsFragment {
            return TherapistDetailsFragment().also { therapistDetailsFragment ->
                therapistDetailsFragment.arguments = Bundle().apply {
                    putString(ARGUMENT_THERAPIST_SHORT_URL, therapistShortUrl)
                }
            }
        }
    }
}
