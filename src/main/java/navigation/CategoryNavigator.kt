package navigation

import app.deeplink.ActivityNavigator
import app.booking.categories.BookCategoriesFragment
import com.mivobex.ui.base.activities.BaseActivity

/**
 * Deep link `categories/{categoryId}`: the treatments of that category, shown over the home screen.
 */
class CategoryNavigator(private val categoryId: String) : ActivityNavigator {
    override fun navigate(activity: BaseActivity) {
        ActivityNavigator.NavigatorHelper.popToHome(this, activity)
        activity.showFragment(BookCategoriesFragment.newInstanceForStub(categoryId))
    }
}
