package navigation

import app.deeplink.ActivityNavigator
import manage.subscription.ManageSubscriptionFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `membership`: the user's membership, shown over the home screen.
 */
class MembershipNavigator : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(ManageSubscriptionFragment.newInstance())
    }
}
