/*
 * Shows a therapist's time slots for one day in a grid and passes the user's choice up to a parent
 * fragment. Dependencies are injected in onAttach, before onViewCreated reads the view model, and
 * the view then follows the view model's state. The parent, reached through the Host interface,
 * supplies the day list and the selected day. It is told about a slot only when a Loaded state
 * carries one. showSlots and clearSlots are called from outside to fill or reset the grid.
 */
package slotselection

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.showSnackbar
import app.fragment.ext.showProgressDialog
import com.renrinex.base.models.therapists.TherapistSummary
import com.renrinex.base.models.timeslots.Day
import com.renrinex.base.models.timeslots.Slot
import com.mivobex.R
import com.mivobex.databinding.FragmentGridSlotBinding
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import javax.inject.Inject

class GridSlotSelectionFragment : Fragment(R.layout.fragment_grid_slot) {

    companion object {

        fun newInstance(): GridSlotSelectionFragment {
            return GridSlotSelectionFragment()
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var trackingClient: AnalyticsTracker

    private val binding by viewBinding(FragmentGridSlotBinding::bind)

    /**
     * viewModels resolves lazily, so viewModelFactory must already be injected when onViewCreated
     * first reads viewModel.
     */
    private val viewModel by viewModels<GridSlotSelectionViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run here, before onViewCreated reads viewModel, or the lateinit factory
        // throws on first access.
        getRepositoryComponent().injectGridSlotSelection(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeLiveData(viewModel.viewState, ::observeViewState)

        binding.btnGoToNextAvailableDate.setOnClickListener(::onNextAvailableDateClick)

        // Each tap logs an analytics event and asks the view model to book the slot. The grid
        // marks the slot only once a later Loaded state carries selectedSlot.
        binding.gradeSlotsList.setOnSlotClickListener {
            trackingClient.trackEvent(R.string.adyen_submit)
            viewModel.selectSlot(it)
        }
    }

    /**
     * Null when the parent is not a Host, in which case day lookups come back empty and the
     * callbacks are skipped.
     */
    private fun getParentHost() = parentFragment as? Host

    /**
     * Searches the days after the selected day, or every day when none is selected.
     */
    private fun findFirstAvailableDay() = getDaysFromSelected().firstOrNull { it.isAvailable }

    private fun getDaysFromSelected(): List<Day> {
        var days = getParentHost()?.getDays().orEmpty()

        if (getParentHost()?.getSelectedDay() != null) {
            // For days [Mon, Tue, Wed] with Tue selected, index 1 leaves [Wed]. If the selected
            // day isn't in the list, indexOf gives -1, so subList(0, size) keeps every day.
            val selectedDayIndex = days.indexOf(getParentHost()?.getSelectedDay()!!)
            days = days.subList(selectedDayIndex + 1, days.size)
        }

        return days
    }

    private fun observeViewState(state: GridSlotSelectionViewModel.ViewState) {
        when (state.loadState) {
            // Idle needs no UI change.
            GridSlotSelectionViewModel.LoadState.Idle -> {
            }
            GridSlotSelectionViewModel.LoadState.Loading -> {
                showProgressDialog(R.string.slots_valid)
            }
            GridSlotSelectionViewModel.LoadState.Loaded -> {
                dismissProgressDialog()
                // Only a non-null selectedSlot is pushed to the grid and reported to the parent.
                state.selectedSlot?.let {
                    binding.gradeSlotsList.setSelectedSlot(it)
                    getParentHost()?.onSlotSelected(it)
                }
            }
            GridSlotSelectionViewModel.LoadState.Error -> {
                dismissProgressDialog()
                showSnackbar(getLocalizedString(state.errorCode))
            }
        }
    }

    private fun onNextAvailableDateClick(view: View) {
        findFirstAvailableDay()?.let { nextAvailableDay ->
            getParentHost()?.selectDay(nextAvailableDay)
        }
    }

    /**
     * True when every slot in the group is strictly earlier than time, and also true for an empty
     * group. LocalTime.parse expects ISO text such as 09:30.
     */
    private fun noSlotBefore(time: LocalTime, dayGroup: List<Slot>): Boolean {
        return dayGroup.all { slot ->
            LocalTime.parse(slot.localisedTime).isBefore(time)
        }
    }

    fun showSlots(slots: List<Slot>, selectedTherapist: TherapistSummary) {
        // An empty list and a list with no available slot both show the no-times message.
        if (slots.isEmpty() || slots.none { it.isAvailable }) {
            binding.titleText.text = getString(R.string.no_times_match_X, selectedTherapist.name)
            binding.noSlotMessageContainer.setVisible()

            // The next-date button is shown only when a later available day exists.
            if (findFirstAvailableDay() == null) {
                binding.btnGoToNextAvailableDate.setGone()
            } else {
                binding.btnGoToNextAvailableDate.setVisible()
            }

            binding.gradeSlotsList.setGone()
        } else {
            // Slots are chunked into groups of four in input order, so 10 slots become groups of
            // 4, 4 and 2.
            val dayGrouper = mutableListOf<MutableList<Slot>>()

            slots.forEach { slot ->
                if (dayGrouper.isNotEmpty() && dayGrouper.last().size != 4) {
                    dayGrouper.last().add(slot)
                } else {
                    dayGrouper.add(mutableListOf(slot))
                }
            }

            // Only the first slot's date decides whether the past-time filter runs.
            val firstSlotDate = OffsetDateTime.parse(slots.first().fullDateTime).toLocalDate()
            val currentTime = LocalTime.now()

            // For today, a group is dropped only when all of its slots are before now. At 10:00, a
            // group running 08:00 to 09:45 goes, while a group running 09:30 to 10:30 stays whole,
            // past slots included.
            if (firstSlotDate.isEqual(LocalDate.now())) {
                // today
                dayGrouper.removeIf { noSlotBefore(currentTime, it) }
            }

            // Flattening gives back a single list, so the grouping only decides which slots are
            // removed.
            val slotGroups = dayGrouper.flatten()

            binding.noSlotMessageContainer.setGone()
            binding.gradeSlotsList.setVisible()
            binding.gradeSlotsList.setSlots(slotGroups)
        }
    }

    /**
     * Puts the grid in its loading state and hides the empty message until the next showSlots
     * call.
     */
    fun clearSlots() {
        binding.gradeSlotsList.showLoading()
        binding.gradeSlotsList.setVisible()
        binding.noSlotMessageContainer.setGone()
    }

    /**
     * Implemented by the parent fragment and found through getParentHost.
     */
    interface Host {
        fun getDays(): List<Day>?
        fun getSelectedDay(): Day?
        fun selectDay(day: Day)
        fun onSlotSelected(slot: Slot)
    }
}
