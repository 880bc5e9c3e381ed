package app.theme

import com.mivobex.ui.base.activities.BaseActivity

/**
 * Closes the current screen: the host activity goes back (the wallet's cancel button).
 */
class BackNavigator {

    fun goBack(activity: BaseActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
