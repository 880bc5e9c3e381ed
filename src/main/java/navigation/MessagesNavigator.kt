package navigation

import app.deeplink.ActivityNavigator
import app.chat2.ChatFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `messages/{conversationId}`: that conversation, shown over the home screen.
 */
class MessagesNavigator(private val conversationId: String) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(ChatFragment.newInstance(conversationId))
    }
}
