/*
 * Shows the booking date-and-time picker and turns a confirmed slot into a chat with a therapist.
 * After the view is created, the picker is set up with the host's booking and an inner listener.
 * That listener passes chosen dates to the host, offers retry snackbars for load errors and, on
 * confirm, logs an event and asks the presenter to start a conversation. The presenter answers
 * through the ChatView callbacks, which either open the chat screen or show a retry snackbar that
 * repeats the same request. The request-to-book dialog reports back through the listener interface
 * this class implements.
 */
package app.booking5

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import booking.BookingType
import app.chat2.ChatFragment
import app.therapist.availability.RequestToBookFeatureDialogFragment
import app.ui.BaseSupportScreenFragment
import booking4.BookingStep
import com.renrinex.base.models.ChatParticipant
import com.renrinex.base.models.Therapist
import com.mivobex.R
import app.resources3.ViewIds2
import app.ui.binding.DateTimePickerBinding2
import com.mivobex.ui.views.datetime.DateTimePickerView
import di.injectBookingSummaryFragment
import faq2.FaqTagsFragment
import java.util.Date

class BookingSummaryFragment : BaseSupportScreenFragment<DateTimePickerBinding2, DateView, ChatRequestPresenter>(),
  ChatView, RequestToBookFeatureDialogFragment.RequestToBookDialogListener
{

  // This is lateinit with no assignment here, so it must be set from outside before the first
  // tracked click or confirm; reading it earlier throws UninitializedPropertyAccessException.
  lateinit var trackingClient: AnalyticsTracker

  // Reads host.booking on first access and keeps that reference for the life of this fragment, so a
  // later change to host.booking is not picked up here.
  private val booking by lazy {
    host.booking
  }

  // Tied to the picker's chat-time view in setupBookingFlow; it hands the reset to the host and
  // then logs the edit click.
  private fun onEditClicked(view: View) {
    host.resetBooking()
    trackingClient.trackEvent(R.string.checkout_select_edit_date_clicked)
  }

  private fun onTimeClicked(view: View) {
    FaqTagsFragment.newInstance(this,
      BookingStep.APPOINTMENT_TIME,
      getScreenNameRes(), true, booking.verticalId, booking.theme)
    // android.util.Pair carries the event property as a key and value.
    trackingClient.trackEvent(R.string.short_onboarding_swipe_up, Pair("category", "Booking Time"))
  }

  private fun setupBookingFlow() {
    // The picker receives the cached booking and a new listener, so its date, slot and confirm
    // callbacks land in DateTimeSelectionListener below.
    binding.dateTimePicker.initialize(BookingType.BOOKING_FLOW, booking, DateTimeSelectionListener())
    // Tapping the view with this id inside the picker restarts date selection through
    // onEditClicked.
    binding.dateTimePicker.findViewById<View>(ViewIds2.viewIdChatTime)
        .setOnClickListener(::onEditClicked)
  }

  private fun setupBackButton() {
    binding.closeButton.setOnClickListener(::onBackClicked)
  }

  private fun onBackClicked(view: View) {
    host.onBackPressed()
  }

  private fun setupTimeButton() {
    binding.confirmButton.setOnClickListener(::onTimeClicked)
  }

  private fun onRetryClicked(view: View) {
    openChatWithTherapist()
  }

  // Called from onViewCreated, so binding must already be available; each step only attaches
  // listeners.
  private fun setupViews() {
    setupBackButton()
    setupBookingFlow()
    setupTimeButton()
  }

  // Shared by confirm and the error-snackbar retry. It shows a progress message, and the
  // presenter's reply arrives at openConversation or showConversationError, both of which hide it.
  // When no therapist is found it returns before calling the presenter.
  private fun openChatWithTherapist() {
    showProgressMessage(R.string.therapist, booking.theme)
    val therapist = findTherapist() ?: return
    presenter.startBookingConversation(ChatParticipant(therapist, null))
  }

  // Falls back to the first therapist in the basket when the order has none assigned
  private fun findTherapist(): Therapist? {
    return booking.getTherapist(0) ?: booking.basket.therapists.firstOrNull()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  override fun showPreferencesDialog() {
    RequestToBookFeatureDialogFragment.create().show(childFragmentManager, "RequestToBookFeatureDialogFragment")
  }

  // Both dialog buttons close the dialog before the presenter is told which button was tapped.
  override fun onRequestBooking(dialogFragment: DialogFragment) {
    dialogFragment.dismiss()
    presenter.trackContactClicked()
  }

  override fun onCancelBooking(dialogFragment: DialogFragment) {
    dialogFragment.dismiss()
    presenter.trackCallClicked()
  }

  // Passes the listener-ready signal to the presenter as a confirmed request.
  override fun onListenerReady() {
    presenter.onRequestConfirmed()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    injectBookingSummaryFragment()
  }

  override fun getScreenNameRes(): Int = R.string.picker_booking_time

  override fun createPresenter(): ChatRequestPresenter = ChatRequestPresenter(this)

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup): DateTimePickerBinding2 =
      DateTimePickerBinding2.inflate(inflater, container, false)

  // Success path from the presenter: the progress message is hidden before the chat for this id
  // opens as a dialog fragment.
  override fun openConversation(conversationId: String) {
    hideProgress()
    showDialogFragment(ChatFragment.newInstance(conversationId), true)
  }

  // Failure path from the presenter: the snackbar action calls onRetryClicked, which runs
  // openChatWithTherapist again with the same booking.
  override fun showConversationError(errorCode: String) {
    hideProgress()
    showSnackbarAction(errorCode) { onRetryClicked(it) }
  }

  companion object {
    @JvmStatic
    fun newInstance(): BookingSummaryFragment {
      return BookingSummaryFragment()
    }
  }

  // Declared inner so it can reach host, binding, booking and the enclosing fragment's methods.
  inner class DateTimeSelectionListener : DateTimePickerView.DateTimePickerListener {

    override fun onDateSelected(time: Date) {
      host.showDate(time)
    }

    override fun onDaysError(errorCode: String) {
      // When the fragment is not active, the error is dropped and no snackbar appears.
      if (!isActive()) return
      showSnackbarAction(errorCode) { onRetryDatesClicked(it) }
    }

    override fun onSlotsError(errorCode: String) {
      if (!isActive()) return
      showSnackbarAction(errorCode) { onRetryTimesClicked(it) }
    }

    override fun onConfirm() {
      // Logs the ids of every therapist in the basket plus the entry-point argument. That argument
      // is null when the fragment has no arguments or the key is absent. The chat is started
      // afterwards.
      trackingClient.trackEvent(R.string.request_booking_clicked,
          Pair("worker_ids", booking.basket.therapists.map

          {
            it.id
          }),
          Pair("from", arguments?.getSerializable("ARGUMENT_ENTRY_POINT"))
      )
      openChatWithTherapist()
    }

    override fun onSlotsLoaded(autoRespond: Boolean, allowDifferentArtist: Boolean) {
      // Only autoRespond is passed on; allowDifferentArtist is not used here.
      presenter.onAutoRespondChanged(autoRespond)
    }

    private fun onRetryDatesClicked(view: View) {
      // isActive is checked again because the snackbar action can run after the fragment stops
      // being active.
      if (isActive()) binding.dateTimePicker.getAvailableDates()
    }

    private fun onRetryTimesClicked(view: View) {
      if (isActive()) binding.dateTimePicker.requestSlots()
    }

  }
}
