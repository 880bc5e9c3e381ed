package navigation

import app.deeplink.ActivityNavigator
import referral2.ReferralFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `refer`: refer a friend, shown over the home screen.
 */
class ReferNavigator : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(ReferralFragment.newInstance())
    }
}
