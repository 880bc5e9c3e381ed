package navigation

import app.deeplink.ActivityNavigator
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `promo?code=`: back to the discover tab, which copies the code to the clipboard and
 * says so in a banner.
 */
class PromoNavigator(private val code: String) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        val discover = ActivityNavigator.NavigatorHelper.getDiscoverFragment(this, activity)
        discover.requireArguments().putString("ARGUMENT_PROMO_CODE", code)
        discover.applyPromoCode()
    }
}
