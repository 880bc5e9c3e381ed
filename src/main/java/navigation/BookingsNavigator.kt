package navigation

import app.deeplink.ActivityNavigator
import com.mivobex.ui.base.activities.BaseActivity
import home.BasketTab

/**
 * Deep link `bookings`: back to the home screen with its bookings tab selected.
 */
class BookingsNavigator : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        getHome(activity).selectTabType(BasketTab.BOOKINGS)
    }
}
