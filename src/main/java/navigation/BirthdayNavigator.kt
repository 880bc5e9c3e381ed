package navigation

import app.deeplink.ActivityNavigator
import discount.DiscountFragment
import java.util.Date
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `birthday?discountAmount=&expiresAt=`: the birthday discount, shown over the home screen.
 */
class BirthdayNavigator(private val discountAmount: Int, private val expiresAt: Date) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        Navigator.showDialog(activity, DiscountFragment.newInstance(discountAmount, expiresAt))
    }
}
