/*
 * Binds a LinearLayout-rooted layout with a TabLayout, a TopBarSmall bar and a ViewPager.
 * inflateView inflates ResourceIds.tabPagerLayout and attaches it to the parent if asked. bindView
 * then resolves the three children in order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renrinex.component_library.molecules.bars.TopBarSmall;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class TabPagerBinding2
        implements ViewBinding {
    public final TabLayout tabLayout;
    /**
     * bindView checks only that a view with ViewIds2.topBar exists; a view of another class under
     * that id fails with ClassCastException when it is assigned.
     */
    public final TopBarSmall topBar;
    public final ViewPager viewPager;
    private final LinearLayout rootView;

    private TabPagerBinding2(LinearLayout linearLayout, TabLayout tabLayout, TopBarSmall topBarSmall, ViewPager viewPager) {
        this.rootView = linearLayout;
        this.tabLayout = tabLayout;
        this.topBar = topBarSmall;
        this.viewPager = viewPager;
    }

    /**
     * The lookup order is tab layout, top bar, then pager, and id holds the id of the lookup that
     * failed. The root must be a LinearLayout for the final cast.
     */
    public static TabPagerBinding2 bindView(View view) {
        int id = ViewIds2.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout != null) {
            id = ViewIds2.topBar;
            TopBarSmall topBarSmall = ViewBindings.findChildViewById(view, id);
            if (topBarSmall != null) {
                id = ViewIds2.viewPager;
                ViewPager viewPager = ViewBindings.findChildViewById(view, id);
                if (viewPager != null) {
                    return new TabPagerBinding2((LinearLayout) view, tabLayout, topBarSmall, viewPager);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates detached, adds the view to viewGroup only when attachToParent is true (viewGroup
     * must then be non-null), and binds the new root.
     */
    public static TabPagerBinding2 inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.tabPagerLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return TabPagerBinding2.bindView(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout root given to bindView.
        return this.rootView;
    }
}
