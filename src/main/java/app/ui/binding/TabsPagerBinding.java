/*
 * Binds a screen layout rooted in a LinearLayout that holds a RelativeLayout toolbar, two buttons,
 * a bottom bar, a title, a TabLayout and a ViewPager. inflate builds it from ResourceIds.tabsPager
 * and passes the root to bind. bind resolves the seven children in a fixed order and throws with
 * the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/** Layout with a toolbar, tabs and a ViewPager. */
public final class TabsPagerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RelativeLayout toolbar;
    public final ImageButton backButton;
    public final Button actionButton;
    public final LinearLayout bottomBar;
    public final TextView titleView;
    /**
     * A Material Components TabLayout. bind casts whatever sits under ViewIds2.tabLayout to this
     * class, so any other widget there throws ClassCastException.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private TabsPagerBinding(LinearLayout rootView, RelativeLayout toolbar, ImageButton backButton, Button actionButton, LinearLayout bottomBar, TextView titleView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.bottomBar = bottomBar;
        this.titleView = titleView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflation is unattached, so the returned view is the layout root that bind expects. A null
     * parent with attachToParent true throws at addView before binding starts.
     */
    public static TabsPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.tabsPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabsPagerBinding bind(View rootView) {
        int id = ViewIds2.toolbar;
        RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            // Uses ViewIds2.backButton, the same id TherapistsScreenBinding reads into a field
            // named closeButton.
            id = ViewIds2.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                // This button comes from ViewIds2.pagerActionButton, and the title further down
                // comes from ViewIds2.pagerTitle.
                id = ViewIds2.pagerActionButton;
                Button actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = ViewIds2.bottomBar;
                    LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
                    if (bottomBar != null) {
                        id = ViewIds2.pagerTitle;
                        TextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = ViewIds2.tabLayout;
                            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                            if (tabLayout != null) {
                                id = ViewIds2.viewPager;
                                ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                // Example: if every lookup up to the TabLayout succeeds and this
                                // one returns null, id is ViewIds2.viewPager and the message
                                // reports it.
                                if (viewPager != null) {
                                    return new TabsPagerBinding((LinearLayout) rootView, toolbar, backButton, actionButton, bottomBar, titleView, tabLayout, viewPager);
                                }
                            }
                        }
                    }
                }
            }
        }

        // id names the lookup that returned null. getResourceName itself throws
        // Resources.NotFoundException if that id has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
