package navigation

import app.deeplink.ActivityNavigator
import therapist.TherapistDetailsFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `therapists/{therapistId}`: that therapist's profile, shown over the home screen.
 */
class TherapistNavigator(private val therapistId: Long) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(TherapistDetailsFragment.newInstanceById(therapistId))
    }
}
