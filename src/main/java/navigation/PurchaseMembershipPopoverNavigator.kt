package navigation

import app.deeplink.ActivityNavigator
import app.membership.MembershipBottomSheet
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `purchase-membership-popover`: the membership plans in a bottom sheet over the
 * current screen.
 */
class PurchaseMembershipPopoverNavigator : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        Navigator.showDialog(activity, MembershipBottomSheet())
    }
}
