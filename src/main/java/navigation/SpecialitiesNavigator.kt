package navigation

import app.deeplink.ActivityNavigator
import app.speciality.TreatmentDetailsFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `specialities/{stub}`: that treatment's details, shown over the home screen.
 */
class SpecialitiesNavigator(private val stub: String) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(TreatmentDetailsFragment.newInstanceFromStub(stub))
    }
}
