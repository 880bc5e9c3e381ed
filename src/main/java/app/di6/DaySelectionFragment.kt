/*
 * Shows a horizontal, snapping list of selectable days loaded through DaySelectionViewModel, and
 * reports selection changes to a parent fragment that implements DayListener. onAttach injects the
 * tracker and the view-model factory, and this has to happen before the viewModel delegate is
 * first read in onViewCreated. onViewCreated starts a load, sets up the list and the two buttons,
 * then observes the view state to switch between the loading, list and error views. The month
 * label follows the selected day both on taps and while scrolling.
 */
package app.di6

import adapters.DaySelectionAdapter
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.base.models.timeslots.Day
import com.mivobex.databinding.FragmentDaySelectionBinding
import app.extensions.fadeIn
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import javax.inject.Inject
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.showSnackbarWithAction

class DaySelectionFragment : Fragment(ResourceIds.fragmentDaySelection), DaySelectionAdapter.Listener {

    companion object {
        fun newInstance() = DaySelectionFragment()
    }

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lambda detaches the list's adapter, which is a fragment-level field rather than part of
     * the view.
     */
    private val binding by viewBinding(FragmentDaySelectionBinding::bind) {
        it.datesList.adapter = null
    }

    private val viewModel by viewModels<DaySelectionViewModel> {
        viewModelFactory
    }

    /**
     * Created once per fragment instance and reused if the view is recreated; the fragment itself
     * receives its selection callbacks.
     */
    private val adapter by lazy {
        DaySelectionAdapter(this)
    }

    /**
     * Resolved on every access, so it is null when there is no parent or the parent is not a
     * DayListener, and callbacks are then dropped.
     */
    private val listener: DayListener?
        get() = parentFragment as? DayListener

    /**
     * Labels the month from the adapter's selected day, not from the visible items; nothing
     * changes while no day is selected.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val day = adapter.getSelectedDay() ?: return

            setMonthLabel(day.localisedMonthName)
        }
    }

    fun getDays() = viewModel.days

    fun loadDays() = viewModel.loadDays()

    /**
     * The boolean sent to the listener is true only when the day differs from the adapter's
     * current selection.
     */
    override fun onDaySelected(day: Day) {
        trackingClient.trackEvent(StringResources.eventDaySelected)

        setMonthLabel(day.localisedMonthName)

        // The adapter is updated after this call (as on a click), so this comparison sees the
        // previous selection.
        listener?.onDaySelectionChanged(day, day != adapter.getSelectedDay())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getRepositoryComponent().injectDaySelection(this)
    }

    /**
     * onDaySelected must run before the adapter is updated; in the reverse order the comparison
     * would always see the same day and report false.
     */
    fun selectDay(day: Day) {
        onDaySelected(day)

        adapter.setSelectedDay(day)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view reloads its days.
        loadDays()

        setupRecyclerView()
        setupNextButton()
        setupPreviousButton()

        observeLiveData(viewModel.stateFlow, ::observeViewState)
    }

    private fun observeViewState(state: DaySelectionViewModel.ViewState) {
        when (state.loadState) {
            DaySelectionViewModel.LoadState.Idle -> Unit
            DaySelectionViewModel.LoadState.Loading -> showLoading()
            DaySelectionViewModel.LoadState.Loaded -> showDays(state.days)
            DaySelectionViewModel.LoadState.Error -> showError(state.errorCode)
        }
    }

    /**
     * Stored on the view model so getDays returns what is displayed.
     */
    private fun showDays(days: List<Day>) {
        viewModel.days = days

        binding.datesLoading.setGone()
        binding.datesError.setGone()

        // try to get the day that is selected by default
        val selectedDay = days.firstOrNull { it.isSelected } ?: days.firstOrNull()

        // Example: if no day has isSelected, the first day is used and the flag passed below is
        // true. With an empty list nothing is labelled or reported, and the adapter gets a null
        // selection.
        if (selectedDay != null) {
            // set month year label to show this selected day
            setMonthLabel(selectedDay.localisedMonthName)

            listener?.onDaySelectionChanged(selectedDay, !selectedDay.isSelected)
        }

        adapter.setDays(days)
        adapter.setSelectedDay(selectedDay)

        // scroll list to selected day
        val selectedDayPosition = days.indexOf(selectedDay)

        // indexOf returns -1 when selectedDay is null, which skips the scroll.
        if (selectedDayPosition != -1) {
            (binding.datesList.layoutManager as? LinearLayoutManager)?.scrollToPosition(selectedDayPosition)
        }

        binding.datesList.fadeIn()
    }

    private fun showError(code: String?) {
        binding.datesLoading.setGone()
        binding.datesList.setGone()
        binding.datesError.setVisible()

        // The snackbar action retries the load, which passes through Loading again.
        showSnackbarWithAction(getLocalizedString(code)) { viewModel.loadDays() }
    }

    private fun showLoading() {
        binding.datesLoading.setVisible()
        binding.datesList.setGone()
        binding.datesError.setGone()
    }

    // fades the view in from transparent to a partial opacity
    private fun fadeInLabel(view: View) {
        // The label fades from 0 to 0.6 alpha over 250 ms and stays partly transparent.
        view.alpha = 0f
        view.animate().alpha(0.6f).setDuration(250L).start()
    }

    private fun setMonthLabel(label: String) {
        // Avoids restarting the fade for each scroll event while the month is unchanged.
        if (label == binding.currentMonth.text.toString()) {
            return
        }

        fadeInLabel(binding.currentMonth)
        binding.currentMonth.text = label
    }

    private fun setupRecyclerView() {
        binding.datesList.apply {
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(this@DaySelectionFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@DaySelectionFragment.adapter

            // A SnapHelper throws if the RecyclerView already has a fling listener, so it is
            // cleared before attaching.
            onFlingListener = null

            addOnScrollListener(scrollListener)
        }

        // Snaps items to the start edge after a scroll or fling.
        GravitySnapHelper(Gravity.START).attachToRecyclerView(binding.datesList)
    }

    private fun setupNextButton() {
        binding.nextButton.setOnClickListener {
            scrollDates(5)

            trackingClient.trackEvent(StringResources.eventNextDatesClicked)
        }
    }

    private fun setupPreviousButton() {
        binding.previousButton.setOnClickListener {
            scrollDates(-5)

            trackingClient.trackEvent(StringResources.eventPreviousDatesClicked)
        }
    }

    /**
     * Example: five items that are 120 px wide give 600 px to the right, and -5 gives 600 px to
     * the left. The distance uses the first child's width for every item, and with no children
     * nothing happens.
     */
    private fun scrollDates(numberOfDates: Int) {
        val firstView = binding.datesList.getChildAt(0) ?: return

        val scrollDistanceX = numberOfDates * firstView.width

        binding.datesList.smoothScrollBy(scrollDistanceX, 0)
    }
}
