package navigation

import app.deeplink.ActivityNavigator
import app.booking.details.BookingSection
import app.bookings.AppointmentsTabsFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `bookings?view=past`: the appointments screen on its past tab, shown over the home screen.
 */
class SeeAllNavigator : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(AppointmentsTabsFragment.newInstanceWithDeepLink(0, BookingSection.PAST_APPOINTMENTS))
    }
}
