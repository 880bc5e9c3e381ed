package navigation

import app.deeplink.ActivityNavigator
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `i/{referralCode}` or `invite/{referralCode}`: runs signed out too. The code is kept
 * as the pending redeem code, which the discover screen redeems once the user is in.
 */
class InviteNavigator(private val referralCode: String) : ActivityNavigator {
    override fun requiresLogin(): Boolean = false

    override fun navigate(activity: BaseActivity) {
        PreferencesManager.getInstance().setPendingRedeemCode(referralCode)
    }
}
