/*
 * Shows the basket appointment's address and start time, and lets the user select, edit or remove
 * that time. On view creation it gives AppointmentViewModel the last saved address id, then
 * observes its view state and address-selection live data. A Loaded state fills two text lines and
 * shows at most one of three buttons. Removing the appointment with Selecting, from the edit
 * button or the action dialog's onDismiss, makes the address observer open BookingTimeFragment and
 * close the parent. Duration and start-time validation failures go to the second line's error and
 * to the parent's BasketCallbacks, which are reached only when the parent fragment implements
 * them.
 */
package app.booking.timedetails

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.addon.AddonsSelectionFragment
import app.addon.BaseActionDialog
import app.therapist.availability.BookingTimeFragment
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.viewBinding
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.addFragmentToBaseActivity
import app.fragment.ext.showSnackbar
import app.fragment.ext.showProgressDialog
import app.resources3.ResourceIds
import app.resources3.StringResources
import analytics.AnalyticsTracker
import com.renrinex.base.data.network.responses.ValidationFailure
import com.renrinex.base.data.network.responses.basket.Appointment
import com.renrinex.base.models.addons.Addons
import com.mivobex.data.preferences.PreferencesManager
import app.ui.binding.ListsBinding
import split.FeatureToggle

class BookingTimeDetailsFragment : Fragment(ResourceIds.fragment_basket_booking_time_details), BaseActionDialog.ActionListener {
    /**
     * These lateinit fields are set by injectBookingTimeDetails in onAttach; reading any of them
     * earlier throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var trackingClient: AnalyticsTracker

    lateinit var featureToggle: FeatureToggle

    lateinit var preferencesManager: PreferencesManager

    /**
     * Created lazily with viewModelFactory, so the first access must come after the injection in
     * onAttach.
     */
    private val viewModel: AppointmentViewModel by viewModels { viewModelFactory }

    private val binding by viewBinding(ListsBinding::bind)

    /**
     * Null when there is no parent fragment or it is not BasketCallbacks, and then every callback
     * made through it does nothing.
     */
    private val parentListener: BasketCallbacks?
            get() = parentFragment as? BasketCallbacks

    private fun showAppointment(appointment: Appointment) {
        binding.firstLine.text = appointment.formattedAddress
        updateStartTime(appointment)
        validateDuration()
    }

    /**
     * showValidationError returns Unit, so the elvis branch runs only when no totalDuration
     * failure is found, and then it tells the parent that any error is dismissed.
     */
    private fun validateDuration() {
        viewModel.findValidationFailure("totalDuration")?.let {
            showValidationError(it)
        } ?: parentListener?.onErrorDismissed()
    }

    private fun updateStartTime(appointment: Appointment) {
        // With no services and no start time, the second line and all three buttons are hidden,
        // and the rest of the method is skipped.
        if (appointment.services.isEmpty() && appointment.localisedStartsAt == null) {
            binding.secondLine.setGone()
            binding.startButton.setGone()
            binding.centerButton.setGone()
            binding.ibClose.setGone()
            return
        }

        binding.secondLine.setVisible()

        // For example, a start of "10:00" with a duration of "1h" gives "10:00 (1h)". A null start
        // shows the not-selected text.
        binding.secondLine.text = appointment.localisedStartsAt?.let {
            "$it (${appointment.formattedDuration})"
        } ?: getString(StringResources.start_time_not_selected)

        // The last let is a plain let, so setError is called with null when no startsAt failure
        // exists.
        viewModel.findValidationFailure("startsAt")
            ?.let { failure -> getLocalizedString(failure.code) }
            .let { binding.secondLine.setError(it) }

        // No services shows remove; services without a start time show select; otherwise edit is
        // shown. Each hide also drops that button's click listener.
        if (appointment.services.isEmpty()) {
            hideSelectButton()
            hideEditButton()
            showRemoveButton()
        } else if (appointment.localisedStartsAt == null) {
            hideRemoveButton()
            hideEditButton()
            showSelectButton()
        } else {
            hideSelectButton()
            hideRemoveButton()
            showEditButton()
        }
    }

    private fun openBookingTimeAndClose() {
        addFragmentToBaseActivity(BookingTimeFragment.create())
        parentListener?.close()
    }

    private fun hideEditButton() {
        binding.ibClose.setGone()
        binding.ibClose.setOnClickListener(null)
    }

    private fun hideRemoveButton() {
        binding.centerButton.setGone()
        binding.centerButton.setOnClickListener(null)
    }

    private fun hideSelectButton() {
        binding.startButton.setGone()
        binding.startButton.setOnClickListener(null)
    }

    private fun observeViewModel() {
        observeLiveData(viewModel.stateLiveData) { viewState: AppointmentViewModel.ViewState ->
            observeViewState(viewState)
        }

        observeLiveData(viewModel.addressLiveData) { action: AppointmentViewModel.AddressSelection ->
            observeActionState(action)
        }
    }

    /**
     * None asks the parent to go back, and Selected does nothing. Selecting comes from
     * removeAppointment on the edit path or from onDismiss.
     */
    private fun observeActionState(action: AppointmentViewModel.AddressSelection) {
        when (action) {
            AppointmentViewModel.AddressSelection.None -> {
                parentListener?.onBackRequested()
            }
            AppointmentViewModel.AddressSelection.Selected -> {
                // Noop
            }
            AppointmentViewModel.AddressSelection.Selecting -> {
                openBookingTimeAndClose()
            }
        }
    }

    private fun observeViewState(state: AppointmentViewModel.ViewState) {
        when (state.loadState) {
            // The appointment is force-unwrapped, so a Loaded state without an appointment throws
            // here.
            AppointmentViewModel.LoadState.Loaded -> {
                dismissProgressDialog()

                binding.clContainer.setVisible()
                showAppointment(state.appointment!!)
            }
            // Loading shows no progress; it dismisses any dialog and asks the parent to go back.
            AppointmentViewModel.LoadState.Loading -> {
                dismissProgressDialog()
                parentListener?.onBackRequested()
            }
            AppointmentViewModel.LoadState.Failed -> {
                dismissProgressDialog()
                showSnackbar(getLocalizedString(state.errorCode))
            }
            AppointmentViewModel.LoadState.Idle -> {
                // Only Idle shows the loading progress dialog; every other state cancels it.
                showProgressDialog(StringResources.loading)
            }
            AppointmentViewModel.LoadState.Initial -> {
                dismissProgressDialog()
            }
        }
    }

    private fun loadBasket() {
        // LiveData gives its latest value to observers registered later, so observeViewModel can
        // run after this call.
        viewModel.setActiveAddress(preferencesManager.lastAddress.id)
    }

    private fun showValidationError(failure: ValidationFailure) {
        // Only the exact code MAXIMUM_DURATION_EXCEEDED gets the max-duration message; any other
        // code gets the general duration error, and onRefresh follows in both cases.
        if (failure.code == "MAXIMUM_DURATION_EXCEEDED") {
            parentListener?.showMaxDurationError()
        } else {
            parentListener?.showDurationError()
        }

        parentListener?.onRefresh()
    }

    private fun showEditButton() {
        binding.ibClose.setVisible()
        binding.ibClose.setOnClickListener {
            trackingClient.trackEvent(StringResources.event_edit_booking_time)
            // Collects the selected addons of all services and skips services whose addons are
            // null. For example, services with [a selected, b unselected] and null give [a].
            val addons = viewModel.appointment.services
                .mapNotNull { it.addons }
                .map { addons: List<Addons> -> addons.filter { it.isSelected } }.flatten()

            // When any addon is selected, editing goes through the addons dialog instead of
            // removing the appointment here.
            if (addons.isNotEmpty()) {
                AddonsSelectionFragment.newInstance(addons).showSafely(parentFragmentManager)
            } else {
                // Selecting leads observeActionState to openBookingTimeAndClose.
                viewModel.removeAppointment(AppointmentViewModel.AddressSelection.Selecting)
            }
        }
    }

    /**
     * Called from outside: puts both lines into loading and hides all three buttons; resetFields
     * switches the lines back to content.
     */
    fun resetViews() {
        binding.secondLine.showLoading()
        binding.firstLine.showLoading()

        binding.centerButton.setGone()
        binding.ibClose.setGone()
        binding.startButton.setGone()
    }

    private fun showRemoveButton() {
        binding.centerButton.setVisible()
        binding.centerButton.setOnClickListener {
            trackingClient.trackEvent(StringResources.event_edit_booking_time)
            // Uses the default argument, unlike the edit path and onDismiss, which pass Selecting.
            viewModel.removeAppointment()
        }
    }

    private fun showSelectButton() {
        binding.startButton.setVisible()
        binding.startButton.setOnClickListener {
            trackingClient.trackEvent(StringResources.event_select_start_time)
            openBookingTimeAndClose()
        }
    }

    /**
     * Injection must happen here, before onViewCreated first uses viewModel and the injected
     * fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        getRepositoryComponent().injectBookingTimeDetails(this)
    }

    /**
     * Only forwards to the view model; the views change only when observeViewState receives a new
     * state.
     */
    fun setAppointment(appointment: Appointment) {
        viewModel.setAppointment(appointment)
    }

    fun resetFields() {
        binding.firstLine.showContent()
        binding.secondLine.showContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBasket()
        observeViewModel()
    }

    /**
     * Same effect as editing without selected addons: Selecting leads to the time picker and
     * closes the parent.
     */
    override fun onDismiss() {
        viewModel.removeAppointment(AppointmentViewModel.AddressSelection.Selecting)
    }

    companion object {
        /**
         * Takes no arguments bundle; data comes in through setAppointment and the view model.
         */
        fun newInstance(): BookingTimeDetailsFragment {
            return BookingTimeDetailsFragment()
        }
    }
}
