/*
 * Hosts the booking-time screen. It adds five child fragments (day picker, slot list, therapist
 * list, selected-therapist panel and slot grid) and passes callbacks between them and
 * BookingTimeViewModel. A day change clears the therapist and asks the slot list to load that
 * day's slots. Loaded slots reload the therapist list and copy the selected slot into the view
 * model. The slotSelected flag picks grid mode, which shows one therapist's slots, or list mode,
 * which shows the therapist list; onViewReady resets it, and onTherapistSelectionChanged or
 * trackSummary sets it. View-model effects and states drive the progress dialog, the chat
 * navigation and the request-availability buttons.
 */
package app.therapist.availability

import android.content.Context
import android.util.Pair
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.basket.BasketBottomSheetFragment
import app.chat2.ChatFragment
import app.di6.DayListener
import app.di6.DaySelectionFragment
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.addBackPressedCallback
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getActivityFragmentManager
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.showProgressDialog
import app.providers.BaseBasketSummaryFragment
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources.ViewIds
import app.ui.binding.ShimmerScreenBinding
import booking.therapists.CalendarListener
import booking.therapists.TherapistsListFragment
import com.renrinex.base.models.therapists.TherapistSummary
import com.renrinex.base.models.timeslots.Day
import com.renrinex.base.models.timeslots.Slot
import slotselection.GridSlotSelectionFragment
import slotselection.SlotSelectionFragment
import slotselection.SlotsView
import therapist2.SelectedTherapistFragment

class BookingTimeFragment : BaseBasketSummaryFragment<ShimmerScreenBinding>(ResourceIds.bookingTimeLayout), DayListener, SlotsView, CalendarListener, GridSlotSelectionFragment.Host {

    companion object {
        fun create() = BookingTimeFragment()
    }

    private val viewModel: BookingTimeViewModel by viewModels()
    /**
     * Each child is first looked up by its class-name tag, so an instance restored after
     * recreation is reused instead of a second one being built. onViewReady uses the same tags
     * when it adds them.
     */
    private val daySelectionFragment by lazy { childFragmentManager.findFragmentByTag(DaySelectionFragment::class.java.name) as? DaySelectionFragment ?: DaySelectionFragment.newInstance() }
    private val slotSelectionFragment by lazy { childFragmentManager.findFragmentByTag(SlotSelectionFragment::class.java.name) as? SlotSelectionFragment ?: SlotSelectionFragment.create() }
    private val therapistsListFragment by lazy { childFragmentManager.findFragmentByTag(TherapistsListFragment::class.java.name) as? TherapistsListFragment ?: TherapistsListFragment.newInstance(true) }
    private val selectedTherapistFragment by lazy { childFragmentManager.findFragmentByTag(SelectedTherapistFragment::class.java.name) as? SelectedTherapistFragment ?: SelectedTherapistFragment.newInstance() }
    /**
     * Grid of a single therapist's slots. onTherapistSelectionChanged fills it from the slots the
     * slot list has already loaded.
     */
    private val garroVexFragment by lazy { childFragmentManager.findFragmentByTag(GridSlotSelectionFragment::class.java.name) as? GridSlotSelectionFragment ?: GridSlotSelectionFragment.newInstance() }

    // Whether the selected therapist's slots are shown; null until decided
    private var slotSelected: Boolean? = null

    override fun getDays() = daySelectionFragment.getDays()

    /**
     * With no therapist filter, picking a slot opens the basket sheet at once. With a filter, the
     * user stays here: the grid panel is reset if in grid mode, and the therapist list reloads for
     * the new slot.
     */
    override fun onSlotSelected(slot: Slot) {
        viewModel.slot = slot
        if (!therapistsListFragment.isFilterApplied()) {
            showBookingConfirmation()
        } else {
            if (slotSelected == true) showAvailabilityPanel()
            therapistsListFragment.reloadTherapists()
        }
    }

    /**
     * The day is stored before slots load. onTherapistSelected(null) then clears the chosen
     * therapist and hides the tooltip, so no therapist carries over to the new day.
     */
    override fun onDaySelectionChanged(day: Day, triggeredByUserClick: Boolean) {
        if (slotSelected == true) showAvailabilityPanel()
        viewModel.day = day
        binding.therapistsFragment.setGone()
        slotSelectionFragment.loadSlots(day.localisedDate, triggeredByUserClick)
        onTherapistSelected(null)
    }

    override fun selectDay(day: Day) {
        daySelectionFragment.selectDay(day)
    }

    override fun getSelectedDay(): Day? {
        return viewModel.day
    }

    override fun getScreenId(): Int? = StringResources.bookingTimeScreenTitle

    /**
     * Enqueues the view model's slot-deletion work before popping. The toolbar back and the
     * callback registered in onAttach both lead here.
     */
    override fun popBackStack() {
        viewModel.enqueueDeleteSlotWork()
        super.popBackStack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addBackPressedCallback { popBackStack() }
    }

    override fun createBinding(view: View): ShimmerScreenBinding = ShimmerScreenBinding.bind(view)

    /**
     * The tooltip shows the therapist's name only for a non-null therapist. Passing null hides it,
     * which is how day changes and back presses clear the selection.
     */
    override fun onTherapistSelected(therapist: TherapistSummary?) {
        viewModel.selectTherapist(therapist)
        with(binding.selectSlotTooltip) {
            visibility = if (therapist != null) View.VISIBLE else View.GONE
            if (therapist != null) text = getString(StringResources.selectSlotTooltip, therapist.name)
        }
    }

    override fun initViews() {
        getRepositoryComponent().injectBookingTime(this)
    }

    /**
     * Resetting slotSelected to null lets the next onTherapistSelectionChanged decide grid or list
     * mode again, unless trackSummary sets it first.
     */
    override fun onViewReady() {
        slotSelected = null
        super.onViewReady()

        setupToolbar()
        setupNoSlotsButton()

        val fragmentTag = DaySelectionFragment::class.java.name

        // A child is added only if it is not already added. A restored fragment found by tag skips
        // the add, so the container never gets a duplicate. The four blocks below follow the same
        // pattern.
        val fragment = childFragmentManager.findFragmentByTag(fragmentTag) ?: daySelectionFragment
        if (!fragment.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(ViewIds.daySelectionContainer, fragment, fragmentTag)
            }
        }

        val slotFragmentTag = SlotSelectionFragment::class.java.name
        val slotFragment = childFragmentManager.findFragmentByTag(slotFragmentTag) ?: slotSelectionFragment
        if (!slotFragment.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(ViewIds.slotSelectionContainer, slotFragment, slotFragmentTag)
            }
        }

        val therapistsList = TherapistsListFragment::class.java.name
        val listFragment = childFragmentManager.findFragmentByTag(therapistsList) ?: therapistsListFragment
        if (!listFragment.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(ViewIds.therapistsListContainer, listFragment, therapistsList)
            }
        }

        val serviceFragmentTag = SelectedTherapistFragment::class.java.name
        val selectedTherapist = childFragmentManager.findFragmentByTag(serviceFragmentTag) ?: selectedTherapistFragment
        if (!selectedTherapist.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(ViewIds.selectedTherapistContainer, selectedTherapist, serviceFragmentTag)
            }
        }

        val garroVexFragmentTag = GridSlotSelectionFragment::class.java.name
        val gridSlotTherapists = childFragmentManager.findFragmentByTag(garroVexFragmentTag) ?: garroVexFragment
        if (!gridSlotTherapists.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(ViewIds.gridSlotSelectionContainer, gridSlotTherapists, garroVexFragmentTag)
            }
        }

        observeLiveData(viewModel.effects, ::observeActions)
        observeLiveData(viewModel.states, ::observeViewState)

        binding.requestAvailabilityBtn.setOnClickListener { onBookClick() }

        // slotSelected=false keeps onTherapistSelectionChanged from entering grid mode again,
        // until trackSummary or onViewReady changes it. onBackPressed then clears the therapist
        // and the slot.
        binding.seeAllAvailable.setOnClickListener {
            slotSelected = false
            binding.gridTimeSlotContainer.setGone()
            binding.listTimeSlotsContainer.setVisible()
            onBackPressed()
        }
    }

    /**
     * Clears the therapist, hides the therapist list and asks the view model to remove the current
     * slot. The see-all button also calls this after switching to list mode.
     */
    override fun onBackPressed() {
        onTherapistSelected(null)
        binding.therapistsFragment.setGone()
        viewModel.removeSlot()
    }

    override fun onTherapistSelectionChanged(serviceNames: List<String>, therapist: TherapistSummary?) {
        // The mode is decided only while slotSelected is null. It needs a therapist, a day and no
        // slot: with a therapist set, a day set and slot null it becomes true and tracks the
        // slots-shown event. Any chosen slot gives false. The !! holds because true implies the
        // therapist is non-null.
        if (slotSelected == null) {
            slotSelected = therapist != null && viewModel.day != null && viewModel.slot == null
            if (slotSelected == true) {
                trackingClient.trackEvent(StringResources.eventTherapistSlotsShown, Pair("workerID", therapist!!.id))
            }
        }

        // Grid mode fills the panel and the grid from the slots the slot list already has, or an
        // empty list if none are loaded yet. It also swaps the loading section for the request and
        // see-all buttons. Otherwise the list view and the therapist list are shown.
        if (slotSelected == true && therapist != null) {
            showGridSlots()
            selectedTherapistFragment.showTherapist(serviceNames, therapist)
            val slots = slotSelectionFragment.slots ?: emptyList()
            garroVexFragment.showSlots(slots, therapist)
            binding.requestAvailabilityBtn.text = getString(StringResources.requestAvailabilityFrom, therapist.name)
            binding.seeAllAvailable.setVisible()
            binding.bottomSectionContainer.setGone()
        } else {
            showListSlots()
            binding.therapistsFragment.setVisible()
        }
    }

    /**
     * Restores the view model's slot from whichever Slot is marked selected, or null if none is.
     * Items that are not Slot are ignored.
     */
    override fun onSlotsLoaded(slots: List<*>) {
        therapistsListFragment.reloadTherapists()
        viewModel.slot = slots.filterIsInstance<Slot>().firstOrNull { it.isSelected }
    }

    fun onSlotClicked(slot: Slot) {
        onSlotSelected(slot)
    }

    /**
     * Only forwards availabilityExists to the view model. No loading UI changes here.
     */
    override fun setLoading(availabilityExists: Boolean) {
        viewModel.setCanRequestAvailability(availabilityExists)
    }

    private fun showGridSlots() {
        binding.listTimeSlotsContainer.setGone()
        binding.gridTimeSlotContainer.setVisible()
    }

    private fun showListSlots() {
        binding.listTimeSlotsContainer.setVisible()
        binding.gridTimeSlotContainer.setGone()
    }

    /**
     * AllowRequestAvailability shows the request buttons only when availability can be requested
     * and a therapist is set.
     */
    private fun observeActions(action: BookingTimeViewModel.Action) = when (action) {
        BookingTimeViewModel.Action.NoEffect -> {}
        is BookingTimeViewModel.Action.StartConversation -> {
            hideDialog()
            goTo(ChatFragment.newInstance(action.roomId))
        }
        is BookingTimeViewModel.Action.AllowRequestAvailability -> {
            updateNoSlotsVisibility(action.canRequestAvailability && action.therapist != null)
        }
    }

    /**
     * Loading and Removing share the wait progress dialog. Removed reloads the days so freed slots reappear.
     */
    private fun observeViewState(viewState: BookingTimeViewModel.ViewState) = when (viewState.loadState) {
        BookingTimeViewModel.LoadState.Loading -> {
            showProgressDialog(StringResources.pleaseWait)
        }
        BookingTimeViewModel.LoadState.Loaded -> {
            /* no-op */
        }
        // RequestFailed only dismisses the dialog. Unlike RemoveFailed, it shows no error.
        BookingTimeViewModel.LoadState.RequestFailed -> {
            dismissProgressDialog()
        }
        BookingTimeViewModel.LoadState.Removing -> {
            showProgressDialog(StringResources.pleaseWait)
        }
        BookingTimeViewModel.LoadState.Removed -> {
            dismissProgressDialog()
            daySelectionFragment.loadDays()
        }
        BookingTimeViewModel.LoadState.RemoveFailed -> {
            dismissProgressDialog()
            showErrorSnackbar(getErrorMessageFromErrorCode(viewState.errorCode))
        }
        // Loaded and Requested leave any open progress dialog as it is.
        BookingTimeViewModel.LoadState.Requested -> {
            /* no-op */
        }
    }

    override fun trackSummary(count: Int, hasWorker: Boolean, hasDateTime: Boolean) {
        binding.topBar.setRightButton1TagCount(count)
        // Grid mode holds only while the basket has a worker but no date and time. For example,
        // hasWorker=true with hasDateTime=false gives true. This overrides any earlier decision.
        slotSelected = hasWorker && !hasDateTime
        // Entering grid mode also puts the panel into its loading state. List mode only swaps the
        // containers.
        if (slotSelected == true) {
            showGridSlots()
            showAvailabilityPanel()
        } else {
            showListSlots()
        }
    }

    /**
     * Puts the grid panel into a loading state: it empties the grid, hides both grid buttons and
     * shows the shimmering bottom section. onTherapistSelectionChanged or updateNoSlotsVisibility
     * later replaces that state.
     */
    private fun showAvailabilityPanel() {
        selectedTherapistFragment.showLoading()
        garroVexFragment.clearSlots()
        binding.seeAllAvailable.setGone()
        binding.requestAvailabilityBtn.setGone()
        binding.bottomSectionContainer.setVisible()
        binding.shimmerLayout.startShimmer()
    }

    /**
     * Both request-availability buttons lead here. The event carries the screen name as a
     * parameter.
     */
    private fun onBookClick() {
        trackingClient.trackEvent(
            StringResources.eventRequestAvailabilityClicked,
            Pair.create("screen", getString(StringResources.bookingTimeScreenName))
        )
        viewModel.requestAvailability()
    }

    private fun showBookingConfirmation() {
        trackingClient.trackEvent(StringResources.eventBasketOpened)
        BasketBottomSheetFragment.show(getActivityFragmentManager())
    }

    private fun setupNoSlotsButton() {
        binding.noSlotsRequestAvailabilityBtn.setOnClickListener { onBookClick() }
    }

    private fun setupToolbar() {
        binding.topBar.setOnBackClickListener { popBackStack() }
        binding.topBar.setRightButton1ClickListener { showBookingConfirmation() }
    }

    /**
     * In grid mode, the bottom loading section is hidden and the therapist's request button
     * follows canRequestAvailability. The shown event is tracked every time the value is true, so
     * repeated effects track it repeatedly.
     */
    private fun updateNoSlotsVisibility(canRequestAvailability: Boolean) {
        binding.noSlotsRequestAvailabilityBtn.visibility = if (canRequestAvailability) View.VISIBLE else View.GONE
        if (slotSelected == true) {
            binding.bottomSectionContainer.setGone()
            binding.requestAvailabilityBtn.visibility = if (canRequestAvailability) View.VISIBLE else View.GONE
        } else {
            binding.noSlotsRequestAvailabilityBtn.visibility = if (canRequestAvailability) View.VISIBLE else View.GONE
        }
        if (canRequestAvailability) {
            trackingClient.trackEvent(
                StringResources.eventRequestAvailabilityShown,
                Pair.create("screen", resources.getString(StringResources.bookingTimeScreenName))
            )
        }
    }
}
