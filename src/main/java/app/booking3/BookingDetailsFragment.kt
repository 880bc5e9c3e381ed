/*
 * Shows an existing booking's day and time range, lets the user pick a new date, and opens a
 * conversation with the booking's therapist when the picker confirms. The Order is read lazily
 * from the arguments Bundle that newInstance writes, so the fragment has to be built through
 * newInstance. Picker events arrive through the inner DateTimeListener. A confirm records a
 * tracking event and calls openChat, which hands a ChatParticipant to ChatRequestPresenter. The
 * ChatView callbacks openConversation and showConversationError close the progress and then either
 * open the chat or offer a retry.
 */
package app.booking3

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsTracker
import app.booking.support.OrderHelper
import app.booking.time.EditBookingTimeFragment
import app.booking5.ChatRequestPresenter
import app.booking5.ChatView
import app.chat2.ChatFragment
import booking.BookingType
import app.resources3.StringResources
import app.therapist.availability.RequestToBookFeatureDialogFragment
import app.therapist.availability.RequestToBookFeatureDialogFragment.RequestToBookDialogListener
import app.ui.BaseSupportScreenFragment
import app.ui.binding.DateTimePickerBinding
import com.renrinex.base.models.ChatParticipant
import com.renrinex.base.models.Order
import com.renrinex.base.models.Therapist
import app.fragment.ext.getAppComponent
import com.mivobex.ui.views.datetime.DateTimePickerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class BookingDetailsFragment : BaseSupportScreenFragment<DateTimePickerBinding, Void?, ChatRequestPresenter>(),
    ChatView, RequestToBookDialogListener {

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    /**
     * Read on first access. requireArguments throws when no arguments were set, and the cast
     * throws when the key is missing, so every use of booking depends on newInstance having stored
     * it.
     */
    private val booking: Order by lazy {
        requireArguments().getSerializable("ARGUMENT_BOOKING") as Order
    }

    override fun getScreenNameRes(): Int {
        return StringResources.bookingDetailsTitle
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): DateTimePickerBinding {
        return DateTimePickerBinding.inflate(inflater, container, false)
    }

    override fun createPresenter(): ChatRequestPresenter {
        return ChatRequestPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills trackingClient, which is lateinit. This runs in onAttach, before any view or
        // picker callback that tracks events, because reading it earlier would throw.
        getAppComponent().bookingDetailsFragmentInjectorFactory.create().inject(this)
    }

    // Falls back to the first therapist in the basket when none is assigned yet.
    private fun findTherapist(): Therapist? {
        return booking.getTherapist(0) ?: booking.basket.therapists.firstOrNull()
    }

    private fun setupViews() {
        showDate()
        setupTimePicker()
        setupBackButton()
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener(::onBackClick)
    }

    private fun setupTimePicker() {
        // Runs the picker in edit mode for this booking. The listener receives its date, slot,
        // error and confirm events.
        binding.dateTimePicker.initialize(
            BookingType.EDIT_BOOKING, booking,
            DateTimeListener()
        )
    }

    private fun showDate() {
        // "d MMMM" gives the day without a leading zero and the full month name in the device
        // locale, for example "5 March" for an English locale.
        val formatter: DateFormat = SimpleDateFormat("d MMMM", Locale.getDefault())
        val message = getString(
            StringResources.bookingDateTimeFormat,
            formatter.format(booking.startsAt),
            OrderHelper.formatTimeRange(context, booking)
        )
        binding.title.text = message
    }

    inner class DateTimeListener : DateTimePickerView.DateTimePickerListener {
        override fun onDateSelected(time: Date) {
            // Picking a date hands both the booking and the chosen date to
            // EditBookingTimeFragment, which is shown as a dialog.
            showDialogFragment(EditBookingTimeFragment.newInstance(booking, time), true)
        }

        override fun onSlotsLoaded(autoRespond: Boolean, multipleWorkers: Boolean) {
            // Only the auto-respond flag reaches the presenter; multipleWorkers is not used.
            presenter.onAutoRespondChanged(autoRespond)
        }

        override fun onDaysError(errorCode: String) {
            // The snackbar shows the error code, and its action reloads the available dates.
            showSnackbarAction(errorCode, View.OnClickListener { view: View? -> retryDates() })
        }

        override fun onSlotsError(errorCode: String) {
            showSnackbarAction(errorCode, View.OnClickListener { view: View? -> retryTime() })
        }

        override fun onConfirm() {
            // worker_ids lists the id of every therapist in the basket, while "from" is always
            // sent as null.
            trackingClient.trackEvent(
                StringResources.requestToBookEvent,
                Pair(
                    "worker_ids",
                    booking.basket.therapists.map { it.id }),
                Pair("from", null)
            )

            openChat()
        }

        private fun retryDates() {
            // The snackbar action can run later, so the picker is asked again only while isActive
            // holds.
            if (isActive) binding.dateTimePicker.getAvailableDates()
        }

        private fun retryTime() {
            if (isActive) binding.dateTimePicker.requestSlots()
        }
    }

    override fun openConversation(conversationId: String) {
        // Closes the progress that openChat showed before the chat dialog opens.
        hideProgress()
        showDialogFragment(
            ChatFragment.newInstance(conversationId),
            true
        )
    }

    override fun showConversationError(errorCode: String) {
        hideProgress()
        // The retry action runs openChat again, which shows the progress and restarts the
        // conversation request.
        showSnackbarAction(errorCode, View.OnClickListener { view: View? -> openChat() })
    }

    override fun onRequestBooking(dialogFragment: DialogFragment) {
        // Both dialog callbacks only dismiss the dialog and record a tracking call; the booking
        // itself is not changed here.
        dialogFragment.dismiss()
        presenter.trackContactClicked()
    }

    override fun onListenerReady() {
        presenter.onRequestConfirmed()
    }

    override fun onCancelBooking(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
        presenter.trackCallClicked()
    }

    override fun showPreferencesDialog() {
        RequestToBookFeatureDialogFragment
            .create().show(
                parentFragmentManager,
                "RequestToBookFeatureDialogFragment"
            )
    }

    private fun onBackClick(view: View) {
        popBackStackSafely()
    }

    private fun openChat() {
        showProgressMessage(StringResources.chatTitle, booking.theme)

        // When neither the booking nor its basket has a therapist, no conversation is requested.
        val therapist = findTherapist()
            ?: return

        presenter.startBookingConversation(ChatParticipant(therapist, null))
    }

    companion object {
        @JvmStatic
        fun newInstance(booking: Order): BookingDetailsFragment {
            // The key must match the one that the booking property reads.
            val args = Bundle()
            args.putSerializable("ARGUMENT_BOOKING", booking)
            val fragment = BookingDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
