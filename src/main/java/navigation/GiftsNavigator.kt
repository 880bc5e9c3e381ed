package navigation

import app.deeplink.ActivityNavigator
import app.giftcard.GiftCardTabsFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `gifts, vouchers`: the gift cards, shown over the home screen.
 */
class GiftsNavigator : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(GiftCardTabsFragment.newInstance())
    }
}
