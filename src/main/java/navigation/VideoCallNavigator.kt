package navigation

import app.deeplink.ActivityNavigator
import app.booking.details.BookingSection
import app.bookings.AppointmentsTabsFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `bookings/{bookingId}/video-call`: that booking opened at its video call, shown over the home screen.
 */
class VideoCallNavigator(private val bookingId: Long) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(AppointmentsTabsFragment.newInstanceWithDeepLink(bookingId, BookingSection.VIDEO_CALL))
    }
}
