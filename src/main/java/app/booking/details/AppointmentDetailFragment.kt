package app.booking.details

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.appointment.AppointmentFragment
import app.appointment.AppointmentView
import app.appointment.status.AppointmentStatusFragment
import app.appointment.status.OrderListener
import app.ui.ErrorMessages
import booking5.BookingIntentBuilder
import com.mivobex.R
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.ui.features.video.call.VideoCallActivity
import com.renrinex.base.models.Address
import com.renrinex.base.models.EcomProduct
import com.renrinex.base.models.Order
import navigation.Navigator
import notes.AppointmentNotesFragment

/**
 * The container for one booking: it shows the order it was given, or loads it by id through
 * BookingDetailsPresenter, and puts one section of it in its child container: the overview
 * (AppointmentFragment), the live status (AppointmentStatusFragment) or the notes
 * (AppointmentNotesFragment), as the BookingSection name it was opened with says; opened at the
 * video call, it starts the booking's call (VideoCallActivity) over the overview. A new address
 * is saved on the booking; the opener's listener hears of every loaded or saved order, and of
 * the orders its sections change (AppointmentView, OrderListener).
 */
class AppointmentDetailFragment : Fragment(R.layout.fragment_appointment_detail), AppointmentView, OrderListener {

    /**
     * The presenter's view (a package-private interface, so not a supertype of this public class).
     */
    private val detailsView = object : BookingDetailsView {
        override fun showBooking(order: Order) = this@AppointmentDetailFragment.showBooking(order)
        override fun showLoadError(reason: String?) {
            this@AppointmentDetailFragment.showLoadError(reason)
            // With no booking to show, the user goes back where the link found them.
            if (isAdded) handleBackPressed()
        }
        override fun showUpdatedBooking(order: Order) = this@AppointmentDetailFragment.showUpdatedBooking(order)
        override fun showUpdateError(reason: String?) = this@AppointmentDetailFragment.showLoadError(reason)
    }

    private val presenter by lazy { BookingDetailsPresenter(detailsView) }

    private var order: Order? = null

    private var changeListener: AppointmentChangeListener? = null

    fun setAppointmentChangeListener(listener: AppointmentChangeListener?) {
        changeListener = listener
    }

    fun setOrderChangedListener(listener: AppointmentChangeListener?) {
        changeListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (savedInstanceState?.getSerializable(STATE_ORDER) as Order?)?.let { order = it }
        if (childFragmentManager.findFragmentById(R.id.appointment_detail_container) != null) return

        val given = requireArguments().getSerializable(ARGUMENT_ORDER) as Order?
        if (given != null) {
            showBooking(given)
        } else {
            presenter.loadBooking(requireArguments().getLong(ARGUMENT_BOOKING_ID))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        order?.let { outState.putSerializable(STATE_ORDER, it) }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    private fun showBooking(order: Order) {
        this.order = order
        if (!isAdded) return
        childFragmentManager.beginTransaction()
            .replace(R.id.appointment_detail_container, createSection(order))
            .commitAllowingStateLoss()
    }

    private fun showLoadError(reason: String?) {
        context?.let { Toast.makeText(it, ErrorMessages.getMessage(it, reason, R.string.appointment_detail_load_error), Toast.LENGTH_LONG).show() }
    }

    private fun showUpdatedBooking(order: Order) {
        notifyChanged(order)
        showBooking(order)
    }

    private fun notifyChanged(order: Order) {
        this.order = order
        changeListener?.onAppointmentChanged(order)
        changeListener?.onOrderChanged(order)
    }

    /**
     * The overview changed the booking (a cancellation): it is shown again with the new order.
     */
    override fun onOrderUpdated(order: Order) = showUpdatedBooking(order)

    /**
     * The overview saved the booking's notes.
     */
    override fun onOrderChanged(order: Order) = notifyChanged(order)

    /**
     * The status section rated the booking; it shows the rating itself.
     */
    override fun onOrderSelected(order: Order) = notifyChanged(order)

    /**
     * The overview's product list keeps the basket (stored per booking) and shows it; this
     * container has no view of its own for it.
     */
    override fun showEcomProducts(items: List<EcomProduct>) {
    }

    /**
     * Saves the new address on the shown booking; nothing happens before the booking is loaded.
     */
    fun updateAddress(address: Address) {
        order?.let { presenter.updateBookingAddress(it, address) }
    }

    /**
     * BookingActivity hands the back press here: back to the screen below, or, when this screen
     * opened the activity, to the booking flow at the last address.
     */
    fun handleBackPressed() {
        val activity = requireActivity()
        if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
        } else {
            Navigator.startIntent(activity, BookingIntentBuilder(activity)
                .withLocation(PreferencesManager.getInstance().lastAddress))
            activity.finish()
        }
    }

    private fun createSection(order: Order): Fragment {
        val section = requireArguments().getString(ARGUMENT_SECTION)
            ?.let { name -> BookingSection.values().firstOrNull { it.name == name } }
        return when (section) {
            BookingSection.STATUS -> AppointmentStatusFragment.newInstance(order)
            BookingSection.NOTES -> AppointmentNotesFragment.newInstance(order)
            BookingSection.VIDEO_CALL -> {
                // The call starts once, over the booking's overview.
                requireArguments().remove(ARGUMENT_SECTION)
                VideoCallActivity.start(requireActivity(), order)
                AppointmentFragment.newInstance(order, false)
            }
            else -> AppointmentFragment.newInstance(order, requireArguments().getBoolean(ARGUMENT_IS_NEW_ORDER))
        }
    }

    companion object {
        private const val ARGUMENT_ORDER = "argument_booking"
        private const val ARGUMENT_BOOKING_ID = "argument_booking_id"
        private const val ARGUMENT_IS_NEW_ORDER = "argument_is_new_order"
        private const val ARGUMENT_SECTION = "argument_section"
        private const val STATE_ORDER = "state_order"

        /**
         * The order as the caller has it (after checkout, a reschedule or an address edit).
         */
        @JvmStatic
        fun newInstance(order: Order, isNewOrder: Boolean): AppointmentDetailFragment =
            create(Bundle().apply {
                putSerializable(ARGUMENT_ORDER, order)
                putLong(ARGUMENT_BOOKING_ID, order.id)
                putBoolean(ARGUMENT_IS_NEW_ORDER, isNewOrder)
            })

        /**
         * An order loaded by id, shown on its overview.
         */
        @JvmStatic
        fun newInstance(bookingId: Long, isNewOrder: Boolean): AppointmentDetailFragment =
            create(Bundle().apply {
                putLong(ARGUMENT_BOOKING_ID, bookingId)
                putBoolean(ARGUMENT_IS_NEW_ORDER, isNewOrder)
            })

        /**
         * An order loaded by id, shown on the section a deep link names (a BookingSection name;
         * null or unknown: the overview).
         */
        @JvmStatic
        fun newInstance(bookingId: Long, section: String?): AppointmentDetailFragment = createInstance(bookingId, section)

        @JvmStatic
        fun createInstance(bookingId: Long, section: String?): AppointmentDetailFragment =
            create(Bundle().apply {
                putLong(ARGUMENT_BOOKING_ID, bookingId)
                putString(ARGUMENT_SECTION, section)
            })

        private fun create(arguments: Bundle) = AppointmentDetailFragment().apply { this.arguments = arguments }
    }
}
