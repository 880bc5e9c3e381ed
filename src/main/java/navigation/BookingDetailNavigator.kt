package navigation

import app.deeplink.ActivityNavigator
import app.booking.details.BookingSection
import app.bookings.AppointmentsTabsFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `bookings/{bookingId}?view=status|notes`: the appointments screen opening that booking (at the section, when given), shown over the home screen.
 */
class BookingDetailNavigator(private val bookingId: Long, private val section: BookingSection? = null) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(AppointmentsTabsFragment.newInstanceWithDeepLink(bookingId, section))
    }
}
