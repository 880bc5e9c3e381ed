/*
 * Gives typed access to a list row's icon, title and subtitle under a LinearLayout root. inflate
 * builds the row from ResourceIds.listItem and passes the root to bind. bind finds the three
 * children in that order and builds the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;

public final class ListItemBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView icon;

    public final TextView subtitleView;

    public final TextView titleView;

    private ListItemBinding(LinearLayout root, ImageView icon, TextView titleView,
                            TextView subtitleView) {
        this.root = root;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() { return root;}

    /**
     * With the icon present but the title and subtitle missing, bind leaves the block at the title
     * lookup and the message names only the title. A root other than a LinearLayout throws at the
     * cast.
     */
    public static ListItemBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.listItemIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.listItemTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.listItemSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new ListItemBinding((LinearLayout) rootView, icon, titleView, subtitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing parent lets inflation use its layout params without attaching. addView follows only
     * when attachToParent is true, so a null parent works only with false.
     */
    public static ListItemBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.listItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
