/*
 * Shows a row of time slots and turns each state the slot view model emits into changes to the
 * spinner, the list, the empty message, a snackbar or a progress dialog. The fragment is injected
 * in onAttach; onViewCreated then sets up the list and starts observing viewState. Slot taps come
 * back from the adapter to onSlotSelected, which records an analytics event and passes the slot to
 * the view model. A parent that is a SlotsView is told about loading, the loaded slots and the
 * confirmed selection.
 */
package slotselection

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.extensions.fadeIn
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.showSnackbar
import app.fragment.ext.showProgressDialog
import com.renrinex.base.models.timeslots.Slot
import com.mivobex.R
import com.mivobex.databinding.FragmentSlotSelectionBinding
import javax.inject.Inject
import slots.SlotsAdapter
import ui.decoration.SpacingItemDecoration

class SlotSelectionFragment : Fragment(R.layout.j2), SlotsAdapter.SlotSelectionListener {

    companion object {
        fun create(): SlotSelectionFragment {
            return SlotSelectionFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    private val binding by viewBinding(FragmentSlotSelectionBinding::bind)

    /**
     * The adapter gets this fragment as its selection listener, so slot taps arrive at
     * onSlotSelected.
     */
    private val slotsAdapter: SlotsAdapter by lazy {
        SlotsAdapter(this)
    }

    /**
     * Created lazily on first access, which happens in onViewCreated after onAttach has injected
     * viewModelFactory; reading it earlier would hit the uninitialised lateinit.
     */
    private val viewModel: SlotSelectionViewModel by viewModels(
            factoryProducer = { viewModelFactory }
    )

    /**
     * Null when the parent is not a SlotsView, and every parent notification below is then
     * skipped.
     */
    private val slotSelectionListener: SlotsView?
        get() = parentFragment as? SlotsView

    override fun onAttach(context: Context) {
        super.onAttach(context)

        getRepositoryComponent().injectSlotSelection(this)
    }

    override fun onViewCreated(
            view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setUpSlotsList()

        observeLiveData(viewModel.viewState, ::observeViewState)
    }

    override fun onSlotSelected(slot: Slot) {
        trackingClient.trackEvent(R.string.Wd)
        viewModel.selectSlot(slot)
    }

    /**
     * Reads the latest view state, or gives null if there is none.
     */
    val slots: List<Slot>?
        get() = (viewModel.viewState.value)?.slots

    fun loadSlots(dateTime: String, scrollToSelectedDate: Boolean) {
        viewModel.loadSlots(
                dateTime = dateTime,
                selectDate = scrollToSelectedDate
        )
    }

    private fun observeViewState(viewState: SlotSelectionViewModel.ViewState) {
        when (viewState.loadState) {
            SlotSelectionViewModel.LoadState.Idle -> {
                // nothing to do here
            }

            SlotSelectionViewModel.LoadState.Loading -> {
                showLoading()
            }

            SlotSelectionViewModel.LoadState.Loaded -> {
                onSlotsLoaded(viewState.slots)

                // Here the parent's loading flag comes from canRequestAvailability, while
                // showLoading always passes false.
                slotSelectionListener?.setLoading(viewState.canRequestAvailability)
            }

            SlotSelectionViewModel.LoadState.SelectError,
            SlotSelectionViewModel.LoadState.FetchError -> {
                showError(viewState.errorCode)
            }

            SlotSelectionViewModel.LoadState.SlotSelected -> {
                // Any booking progress dialog still showing is dismissed once a slot is confirmed.
                dismissProgressDialog()

                slotsAdapter.setSelectedSlot(viewState.selectedSlot)

                slotSelectionListener?.onSlotSelected(viewState.selectedSlot)
            }

            SlotSelectionViewModel.LoadState.Booking -> {
                showProgressDialog(R.string.x4)
            }
        }
    }

    private fun showError(errorCode: String?) {
        binding.slotsLoading.setGone()

        dismissProgressDialog()

        showSnackbar(getLocalizedString(errorCode))
    }

    /**
     * Scrolls to the first slot marked isSelected, whose index is found with indexOf; with no slot
     * selected nothing scrolls. For slots A, B (selected), C the list scrolls to position 1.
     */
    private fun scrollToSelectedSlot(selectedSlot: List<Slot>) {
        val selectedPosition = selectedSlot.firstOrNull { slot -> slot.isSelected }

        selectedPosition?.let { headerItem ->
            val position = selectedSlot.indexOf(headerItem)
            (binding.slotsList.layoutManager as? LinearLayoutManager)?.scrollToPosition(
                    /* position = */position
            )

        }
    }

    private fun setUpSlotsList() {
        // scrollToSelectedSlot scrolls only while this stays a LinearLayoutManager; with any other
        // type its cast yields null and the list does not move.
        binding.slotsList.layoutManager = LinearLayoutManager(requireContext(), 0, false)
        binding.slotsList.addItemDecoration(
                SpacingItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.e)
                )
        )

        binding.slotsList.adapter = slotsAdapter
    }

    private fun showNoSlots() {
        binding.slotsList.setGone()
        binding.noSlotsMessage.setVisible()
    }

    private fun showSlots(slots: List<Slot>) {
        binding.noSlotsMessage.setGone()

        slotsAdapter.submitSlots(slots)
        // The adapter gets the first selected slot, or null when no slot is marked selected.
        slotsAdapter.setSelectedSlot(slots.firstOrNull { slot -> slot.isSelected })

        scrollToSelectedSlot(slots)

        binding.slotsList.fadeIn()
    }

    private fun showLoading() {
        binding.slotsLoading.setVisible()
        binding.slotsList.setGone()
        binding.noSlotsMessage.setGone()

        slotSelectionListener?.setLoading(false)
    }

    private fun onSlotsLoaded(slots: List<Slot>) {
        binding.slotsLoading.setGone()

        // For an empty list only the no-slots message appears: the parent is not told, and the
        // list stays hidden.
        if (slots.isEmpty()) {
            showNoSlots()
            return
        }

        // The parent hears about the slots before they are submitted to the adapter.
        slotSelectionListener?.onSlotsLoaded(slots)

        showSlots(slots = slots)
    }
}
