/*
 * Defines the navigation targets a deep link resolves to. Each implementation supplies navigate,
 * while the default methods delegate to NavigatorHelper. NavigatorHelper finds the home fragment
 * by its class-name tag in the activity's fragment manager. For the discover fragment, it first
 * switches home to its discover tab and then looks among home's child fragments.
 */
package app.deeplink

import com.mivobex.ui.base.activities.BaseActivity
import discover.DiscoverFragment
import home.BasketTab
import home.HomeFragment

interface ActivityNavigator {
    fun navigate(activity: BaseActivity)

    fun requiresLogin(): Boolean = NavigatorHelper.requiresLogin(this)

    fun getHome(activity: BaseActivity): HomeFragment = NavigatorHelper.getHomeFragment(this, activity)

    object NavigatorHelper {
        // The tab is selected before the lookup because the cast throws if no child fragment
        // carries DiscoverFragment's class-name tag.
        fun getDiscoverFragment(navigator: ActivityNavigator, activity: BaseActivity): DiscoverFragment {
            val home = navigator.getHome(activity)
            home.selectTabType(BasketTab.DISCOVER)
            return home.childFragmentManager.findFragmentByTag(DiscoverFragment::class.java.name) as DiscoverFragment
        }

        fun getHomeFragment(navigator: ActivityNavigator, activity: BaseActivity): HomeFragment {
            return activity.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as HomeFragment
        }

        fun popToHome(navigator: ActivityNavigator, activity: BaseActivity) {
            // Unwind the whole back stack unless the home screen is already showing
            if (!activity.isFragmentVisible(HomeFragment::class.java.name)) {
                // The range end is read once, so three back-stack entries at the start give
                // exactly three back presses.
                for (i in 0 until activity.supportFragmentManager.backStackEntryCount) {
                    activity.onBackPressed()
                }
            }
        }

        fun requiresLogin(navigator: ActivityNavigator): Boolean {
            return true
        }
    }
}
