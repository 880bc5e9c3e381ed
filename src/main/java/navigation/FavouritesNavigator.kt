package navigation

import app.deeplink.ActivityNavigator
import com.mivobex.ui.base.activities.BaseActivity
import home.BasketTab

/**
 * Deep link `favourites`: back to the home screen with its favourites tab selected.
 */
class FavouritesNavigator : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        getHome(activity).selectTabType(BasketTab.FAVOURITES)
    }
}
