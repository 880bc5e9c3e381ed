/*
 * Inflates or binds a LinearLayout screen with two ImageButtons, a TabLayout and a ViewPager.
 * inflate builds the tree from ResourceIds.layoutTabbedPager, optionally attaches it to a parent,
 * and calls bind. bind finds the four children by ID and throws, naming the resource, if any is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class TabbedPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewPager;

    private TabbedPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton menuButton,
            @NonNull ImageButton backButton, @NonNull TabLayout tabs, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.menuButton = menuButton;
        this.backButton = backButton;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false still lets a non-null parent supply the root's layout params, and
        // attaching below keeps bind working on the inflated root rather than the parent.
        View root = inflater.inflate(ResourceIds.layoutTabbedPager, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; the root becomes its last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Field names don't follow the IDs here: menuButton is found under navigationButton
            // and backButton under pagerButton, while RefundPreferencesBinding binds
            // navigationButton as backButton.
            id = ViewIds2.navigationButton;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = ViewIds2.pagerButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = ViewIds2.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // The pager is looked up last, so if both tabs and viewPager were absent the message
            // names ViewIds2.tabs.
            id = ViewIds2.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new TabbedPagerBinding((LinearLayout) rootView, menuButton, backButton, tabs, viewPager);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
