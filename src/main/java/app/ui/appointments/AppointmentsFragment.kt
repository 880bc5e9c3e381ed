package app.ui.appointments

import android.content.Context
import android.util.Pair
import android.view.View
import analytics.AnalyticsTracker
import androidx.fragment.app.Fragment
import app.booking.details.AppointmentChangeListener
import app.booking.details.AppointmentDetailFragment
import app.bookings.AppointmentsPresenter
import app.bookings.BookingListAdapter
import app.bookings.EmptyStateListFragment
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.showDialogFragment
import app.resources3.StringResources
import com.renrinex.base.models.Order
import javax.inject.Inject

/**
 * Fragment that displays the list of upcoming appointments.
 */
class AppointmentsFragment : EmptyStateListFragment<AppointmentsAdapter.AppointmentViewHolder>(), AppointmentsAdapter.AppointmentClickListener {

    @Inject
    lateinit var trackingClient: AnalyticsTracker
    /**
     * Lazy, so a single adapter is created once, with this fragment as its click listener.
     */
    private val adapter by lazy { AppointmentsAdapter(this) }

    /**
     * It returns the empty text message resource.
     */
    override fun getEmptyMessageRes(): Int {
        return StringResources.noUpcomingAppointments
    }

    override fun createAdapter(): BookingListAdapter? {
        return adapter
    }

    /**
     * It gets called first time when the activity is a associated with the fragment.
     *
     * @param context context
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills trackingClient; reading that lateinit field before this call throws.
        getRepositoryComponent().injectAppointments(this)
    }

    /**
     * Loads the next page of upcoming appointments. The cast throws if the presenter is any other
     * type.
     */
    override fun loadNextPage() {
        (presenter as AppointmentsPresenter).loadUpcoming()
    }

    override fun onClick(view: View) {
        // A view that maps to no item yields null, and that click is ignored.
        val booking = adapter.getItemForView(view, binding.itemList) as Order?
        if (booking == null) {
            return
        }
        showAppointmentDetails(booking)
    }

    /**
     * It shows the appointment details as a dialog fragment.
     *
     * @param booking appointment whose details are shown
     */
    private fun showAppointmentDetails(booking: Order) {
        val dialogFragment = AppointmentDetailFragment.newInstance(booking.id, false)
        dialogFragment.setAppointmentChangeListener(object : AppointmentChangeListener {
            override fun onAppointmentChanged(appointment: Order) {
                // Any change reported for the shown appointment removes every entry with the same
                // id, and the whole list is redrawn after each removal.
                adapter.items
                        .filter { (it as Order).id == appointment.id }
                        .forEach { adapter.removeItem(it)
                            adapter.notifyDataSetChanged()}
            }
        })
        showDialogFragment(dialogFragment, true)
        // One event is tracked each time details are opened, tagged with the booking id.
        trackingClient.trackEvent(StringResources.appointmentDetailsEvent,
                Pair("category", "Upcoming Appointments List"),
                Pair("bookingId", booking.id))
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return AppointmentsFragment()
        }
    }
}
