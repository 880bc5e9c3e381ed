package navigation

import app.deeplink.ActivityNavigator
import app.checkout.EcomCheckoutFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `account/bookings/{bookingId}/basket/{basketId}`: the checkout of that booking's basket, shown over the home screen.
 */
class BasketNavigator(private val bookingId: Long, private val basketId: String) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(EcomCheckoutFragment.newInstance(bookingId, basketId))
    }
}
