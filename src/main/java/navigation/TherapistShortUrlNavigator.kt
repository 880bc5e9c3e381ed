package navigation

import app.deeplink.ActivityNavigator
import therapist.TherapistDetailsFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `p/{therapistShortUrl}`: the profile of the therapist with that short url, shown over the home screen.
 */
class TherapistShortUrlNavigator(private val therapistShortUrl: String) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(TherapistDetailsFragment.newInstanceByShortUrl(therapistShortUrl))
    }
}
