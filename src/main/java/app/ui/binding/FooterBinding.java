/*
 * Holds a footer's button, icon, title and subtitle under a ConstraintLayout root. bind, the only
 * factory here, finds each child by id in that order and builds the binding when all four exist.
 * Otherwise it throws a NullPointerException whose message carries the resource name of the first
 * id not found. The caller supplies an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FooterBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Button button;

    public final ImageView iconView;

    public final TextView subtitleView;

    public final TextView titleView;

    /**
     * The constructor takes button, icon, title, subtitle, matching the lookup order in bind,
     * which differs from the order in which the fields are declared.
     */
    private FooterBinding(ConstraintLayout root, Button button, ImageView iconView,
                          TextView titleView, TextView subtitleView) {
        this.root = root;
        this.button = button;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FooterBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.footerButton;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.footerIcon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.footerTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.footerSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new FooterBinding((ConstraintLayout) rootView, button, iconView, titleView,
                    subtitleView);
        }
        // getResourceName turns the int id into its resource name, so the message shows a name and
        // not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
