/*
 * Pager adapter backed by a list of FragmentTab, where each position's count, title and fragment
 * come from that list.
 */
package app.ui.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabsAdapter extends FragmentPagerAdapter
{
    /**
     * Every element must be a FragmentTab, or the casts below throw ClassCastException.
     */
    private final List tabs;

    public TabsAdapter(FragmentManager fragmentManager, List tabs)
    {
        // With this behaviour only the visible page reaches RESUMED, while the other created pages
        // stay STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @Override
    public int getCount()
    {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return ((FragmentTab) tabs.get(position)).getTitle();
    }

    @Override
    public Fragment getItem(int position)
    {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet, and
        // each call builds a new one.
        return ((FragmentTab) tabs.get(position)).createFragment();
    }

}
