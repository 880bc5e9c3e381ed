package app.theme

import com.mivobex.ui.base.activities.BaseActivity

/**
 * Closes the screen it is bound from: the host activity goes back (the wallet's cancel button).
 */
class ThemeBinder {

    fun bind(activity: BaseActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
