package app.infodialog

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(private val fragmentManager: FragmentManager, private val fragments: List<InfoPageFragment>) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Position indexes straight into fragments, so it must stay below the count returned by getCount().
     */
    override fun getItem(position: Int): InfoPageFragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
