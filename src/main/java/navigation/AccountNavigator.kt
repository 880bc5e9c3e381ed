package navigation

import app.deeplink.ActivityNavigator
import com.mivobex.ui.base.activities.BaseActivity
import home.BasketTab

/**
 * Deep link `account`: back to the home screen with its account tab selected.
 */
class AccountNavigator : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        getHome(activity).selectTabType(BasketTab.ACCOUNT)
    }
}
