package navigation

import app.deeplink.ActivityNavigator
import loyalty.LoyaltyFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `loyalty`: the loyalty programme, shown over the home screen.
 */
class LoyaltyNavigator : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(LoyaltyFragment.newInstance())
    }
}
