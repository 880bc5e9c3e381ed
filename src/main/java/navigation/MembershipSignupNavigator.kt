package navigation

import app.deeplink.ActivityNavigator
import app.membership.MembershipPlansFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `membership-signup, purchase-membership`: the membership plans, shown over the home screen.
 */
class MembershipSignupNavigator : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(MembershipPlansFragment.create())
    }
}
