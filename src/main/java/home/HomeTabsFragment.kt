/*
 * Shows one child fragment per BasketTab under a bar of TabViews and switches between them. The
 * start tab comes from saved state, else from the arguments. setSelectedTab is the one path for
 * bar clicks, navigator calls and view creation. Tab fragments are added once, tagged by class
 * name, then hidden or shown. The basket tab is never kept as selected, and selectedTab is saved
 * as its ordinal.
 */
package home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import app.basket.BasketFragment
import app.bookings.AppointmentsTabsFragment
import app.favourites.FavouritesFragment
import account2.ProfileFragment
import com.mivobex.R
import com.mivobex.ui.base.activities.BaseActivity
import com.mivobex.ui.views.TabView
import discover.DiscoverFragment

/**
 * The home screen of BookingActivity: a bottom bar of BasketTab entries over the selected tab's
 * fragment. Tab fragments are children tagged with their class name and kept while hidden; the
 * basket opens over the home screen, on the activity's back stack.
 */
class HomeTabsFragment : Fragment(R.layout.fragment_home_tabs), HomeTabsView {

    /**
     * Filled and cleared only in onViewCreated, so it is empty while there is no view, and bar
     * calls then touch nothing.
     */
    private val tabViews = mutableMapOf<BasketTab, TabView>()

    private var selectedTab = BasketTab.DISCOVER

    private var introFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val index = savedInstanceState?.getInt(ARGUMENT_TAB_INDEX)
            ?: requireArguments().getInt(ARGUMENT_TAB_INDEX, 0)
        // An index outside the enum, such as 9 or -1, falls back to DISCOVER instead of throwing.
        selectedTab = BasketTab.values().getOrElse(index) { BasketTab.DISCOVER }
    }

    /**
     * Also runs when the screen comes back from the basket: the bar is built again and the tab
     * selected meanwhile is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Entries from an earlier view would point at discarded TabViews.
        tabViews.clear()
        val bar = ViewCompat.requireViewById<LinearLayout>(view, R.id.home_tabs_bar)
        for (tab in BasketTab.values()) {
            val tabView = TabView(requireContext()).bind(tab)
            tabView.setOnClickListener { setSelectedTab(tab) }
            bar.addView(tabView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            tabViews[tab] = tabView
        }
        // A start on BASKET first shows DISCOVER, so a tab sits under the basket, then opens the
        // basket; selectedTab stays DISCOVER, so a tabIndex equal to BASKET's ordinal ends with
        // discover selected.
        val opensBasket = selectedTab == BasketTab.BASKET
        if (opensBasket) selectedTab = BasketTab.DISCOVER
        setSelectedTab(selectedTab)
        if (opensBasket) setSelectedTab(BasketTab.BASKET)
    }

    override fun onResume() {
        super.onResume()
        if (!introFinished) {
            introFinished = true
            // Posted to the view's queue, so it runs after onResume returns; only the tab selected
            // then is told, and only if it implements IntroFinishedListener.
            view?.post { (currentFragment() as? HomeTabsView.IntroFinishedListener)?.onIntroFinished() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARGUMENT_TAB_INDEX, selectedTab.ordinal)
    }

    override fun setSelectedTab(tab: BasketTab) {
        // Returns before selectedTab and the bar change, so the bar keeps highlighting the
        // previous tab while the basket is open.
        if (tab == BasketTab.BASKET) {
            (requireActivity() as BaseActivity).showFragment(BasketFragment())
            return
        }
        selectedTab = tab
        tabViews.forEach { (each, tabView) -> if (each == tab) tabView.select() else tabView.deselect() }

        // Without a view there is no container; onViewCreated calls this again and commits then.
        if (view == null) return
        val tag = tagOf(tab)
        val transaction = childFragmentManager.beginTransaction()
        // Every other child is hidden, not removed, so its view and state survive until its tab is
        // shown again.
        childFragmentManager.fragments.filter { it.tag != tag }.forEach { transaction.hide(it) }
        val existing = childFragmentManager.findFragmentByTag(tag)
        if (existing != null) {
            transaction.show(existing)
        } else {
            transaction.add(R.id.home_tabs_container, createFragment(tab), tag)
        }
        // Runs at once, so findFragmentByTag, as in currentFragment, sees a new child straight
        // away; after state is saved the change need not survive a restore.
        transaction.commitNowAllowingStateLoss()
    }

    fun selectTabType(tab: BasketTab) = setSelectedTab(tab)

    fun setBadgeVisible(visible: Boolean) {
        // Without a bar this call has no effect and is not replayed when the bar is built.
        val tabView = tabViews[BasketTab.FAVOURITES] ?: return
        if (visible) tabView.showIndicator() else tabView.hideIndicator()
    }

    /**
     * Drops the kept favourites list, so it loads again when its tab is next shown.
     */
    fun refreshRebook() {
        val favourites = childFragmentManager.findFragmentByTag(tagOf(BasketTab.FAVOURITES)) ?: return
        // A visible list is detached and attached, so it rebuilds its view in place; a hidden one
        // is removed, and setSelectedTab adds a fresh one next time.
        if (selectedTab == BasketTab.FAVOURITES) {
            childFragmentManager.beginTransaction().detach(favourites).attach(favourites).commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction().remove(favourites).commitAllowingStateLoss()
        }
    }

    fun showRebookTab() = setSelectedTab(BasketTab.FAVOURITES)

    private fun currentFragment(): Fragment? = childFragmentManager.findFragmentByTag(tagOf(selectedTab))

    private fun createFragment(tab: BasketTab): Fragment {
        val arguments = requireArguments()
        return when (tab) {
            BasketTab.DISCOVER -> DiscoverFragment.newInstance(
                arguments.getBoolean(ARGUMENT_IS_REBOOKING),
                arguments.getBoolean(ARGUMENT_IS_FIRST_TIME_USER),
                arguments.getBoolean(ARGUMENT_IS_FROM_SPLASH)
            )
            BasketTab.BOOKINGS -> AppointmentsTabsFragment.newInstance()
            BasketTab.BASKET -> BasketFragment()
            BasketTab.FAVOURITES -> FavouritesFragment.newInstance()
            BasketTab.ACCOUNT -> ProfileFragment.newInstance()
        }
    }

    /**
     * A tab's tag is its fragment's class name, so a child can be found by class name alone; no
     * two tabs may share a fragment class.
     */
    private fun tagOf(tab: BasketTab): String = when (tab) {
        BasketTab.DISCOVER -> DiscoverFragment::class.java.name
        BasketTab.BOOKINGS -> AppointmentsTabsFragment::class.java.name
        BasketTab.BASKET -> BasketFragment::class.java.name
        BasketTab.FAVOURITES -> FavouritesFragment::class.java.name
        BasketTab.ACCOUNT -> ProfileFragment::class.java.name
    }

    companion object {
        private const val ARGUMENT_TAB_INDEX = "argument_tab_index"
        private const val ARGUMENT_IS_REBOOKING = "argument_is_rebooking"
        private const val ARGUMENT_IS_FIRST_TIME_USER = "argument_is_first_time_user"
        private const val ARGUMENT_IS_FROM_SPLASH = "argument_is_coming_from_splash_screen"

        @JvmStatic
        fun newInstance(isRebooking: Boolean, isFirstTimeUser: Boolean, isFromSplash: Boolean, tabIndex: Int): HomeTabsFragment {
            val fragment = HomeTabsFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARGUMENT_IS_REBOOKING, isRebooking)
                putBoolean(ARGUMENT_IS_FIRST_TIME_USER, isFirstTimeUser)
                putBoolean(ARGUMENT_IS_FROM_SPLASH, isFromSplash)
                // tabIndex is a BasketTab ordinal; onCreate maps an invalid one to DISCOVER.
                putInt(ARGUMENT_TAB_INDEX, tabIndex)
            }
            return fragment
        }
    }
}
