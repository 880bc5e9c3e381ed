/*
 * A titled tab whose subclasses create the Fragment that TabsAdapter shows.
 */
package app.ui.tabs;

import androidx.fragment.app.Fragment;

public abstract class FragmentTab
{
    private final String title;

    public FragmentTab(String title)
    {
        this.title = title;
    }

    public abstract Fragment createFragment();

    public String getTitle()
    {
        return title;
    }
}
