/*
 * Lets the user rebook a cancelled order, which is passed in through the fragment arguments.
 * `onViewCreated` hands the order to the view model, sets the description, wires the copy text and
 * the two rebook buttons, and then observes the view model's state. Each rebook button calls
 * `rebook` with its own type. The state then shows a progress dialog, a snackbar on error, or the
 * booking time screen on success. The same-slot caption is refreshed from every state that carries
 * an appointment.
 */
package app.booking

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.extensions.viewBinding
import app.fragment.ext.addFragmentToBaseActivity
import app.fragment.ext.dismissProgressDialog
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.fragment.ext.showSnackbar
import app.fragment.ext.showProgressDialog
import app.log.AndroidUtils
import app.therapist.availability.BookingTimeFragment
import app.treatment.AppointmentRebookViewModel as AppointmentDetailsViewModel
import app.ui.binding.FragmentRebookCancelledAppointmentBinding
import com.renrinex.base.models.Order
import com.renrinex.base.models.appointment.AppointmentRebookType
import com.mivobex.R
import javax.inject.Inject

class RebookCancelledAppointmentFragment : Fragment(R.layout.fragment_rebook_cancelled_appointment) {
  private val binding by viewBinding(FragmentRebookCancelledAppointmentBinding::bind)
  /**
   * Built lazily from the injected factory, so it must not be touched before `onAttach` has run
   * injection.
   */
  private val viewModel: AppointmentDetailsViewModel by viewModels { viewModelFactory }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var trackingClient: AnalyticsTracker

  companion object {
    private const val ARGUMENT_APPOINTMENT = "ARGUMENT_APPOINTMENT"

    @JvmStatic
    fun create(appointment: Order) = RebookCancelledAppointmentFragment().apply {
      arguments =
        Bundle().apply { putSerializable(ARGUMENT_APPOINTMENT, appointment) }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection happens here so `viewModelFactory` and `trackingClient` are set before
    // `onViewCreated` uses them.
    getRepositoryComponent().injectRebookCancelledAppointment(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // `requireArguments` throws if there are no arguments, and the non-null cast fails if the key
    // is absent, so instances must come from `create`.
    val appointment = requireArguments().getSerializable(ARGUMENT_APPOINTMENT) as Order
    // Runs before the setup calls, so that `getTotalRefundFormatted` in `setDescriptionText` is
    // read after the order is selected.
    viewModel.selectOrder(appointment)

    setupCopyButton()
    setDescriptionText()
    setupAppointmentButton()
    setupTreatmentAndSlotButton()

    observeLiveData(viewModel.stateLiveData, ::observeViewState)
  }

  private fun observeViewState(viewState: AppointmentDetailsViewModel.ViewState) {
    // This runs for every emitted state, whatever its load state, as long as an appointment is
    // present.
    viewState.appointment?.let { updateSameSlotOption(it) }
    when (viewState.loadState) {
      AppointmentDetailsViewModel.LoadState.ClearedState -> {
        // The loading progress dialog from RebookingState is dismissed first so it does not stay on screen
        // over the error.
        dismissProgressDialog()
        // The error code is turned into localized text for the snackbar.
        showSnackbar(getLocalizedString(viewState.errorCode))
      }
      AppointmentDetailsViewModel.LoadState.RebookingState -> {
        showProgressDialog(R.string.loading_message)
      }
      AppointmentDetailsViewModel.LoadState.RebookedState -> {
        // The loading progress dialog is dismissed before the booking time screen is added.
        dismissProgressDialog()
        addFragmentToBaseActivity(BookingTimeFragment.create())
      }
      else -> Unit
    }
  }

  private fun copyTextToClipboard(message: String, view: View) {
    // The confirmation is shown at the top of the screen with its own background and text colours.
    showSnackbar(
        R.string.copied_to_clipboard,
        R.color.snackbar_background,
        Gravity.TOP,
        messageColor = R.color.snackbar_text
    )
    trackingClient.trackEvent(R.string.event_copy_clicked)
    // The copied text is the fixed string read once in `setupCopyButton`, not anything taken from
    // the clicked view.
    AndroidUtils.copyToClipboard(requireContext(), message)
  }

  private fun setupCopyButton() {
    // The message is read once at setup, and every click copies that same value.
    val message = getString(R.string.clipboard_text)

    binding.text1.setOnClickListener { view ->
      copyTextToClipboard(message, view)
    }
  }

  private fun setupTreatmentAndSlotButton() {
    binding.button1.setOnClickListener { view ->
      onTreatmentAndSlotClicked(view)
    }
  }

  private fun onTreatmentAndSlotClicked(view: View) {
    trackingClient.trackEvent(R.string.event_rebook_treatment_and_slot)
    // Requests a rebook of both treatment and slot; the outcome arrives through `stateLiveData`.
    viewModel.rebook(AppointmentRebookType.TreatmentAndSlot)
  }

  private fun setupAppointmentButton() {
    binding.button2.setOnClickListener { view ->
      onAppointmentClicked(view)
    }
  }

  private fun onAppointmentClicked(view: View) {
    trackingClient.trackEvent(R.string.event_rebook_appointment)
    // Requests a rebook of the appointment type; the progress and result are handled in
    // `observeViewState`.
    viewModel.rebook(AppointmentRebookType.Appointment)
  }

  private fun setDescriptionText() {
    binding.text7.text = getString(R.string.rebook_cancelled_description, viewModel.getTotalRefundFormatted())
  }

  private fun updateSameSlotOption(order: Order) {
    with(binding.findAnotherTherapistButtonCaption) {
      // The caption is hidden unless the order allows the same slot, but its text is set either
      // way so it is current when it becomes visible.
      isVisible = order.isSameSlotSelectable()
      text = getString(R.string.find_another_therapist_caption, viewModel.getFormattedStartTime())
    }
  }
}
