package navigation

import app.deeplink.ActivityNavigator
import app.redeem.RedeemFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `redeem?code=`: the redeem screen with the code filled in, shown over the home screen.
 */
class RedeemNavigator(private val code: String) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(RedeemFragment.newInstance(RedeemFragment.EntryPoint.WALLET, code))
    }
}
