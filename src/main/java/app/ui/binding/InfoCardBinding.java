/*
 * Binds a label-and-value card under a ConstraintLayout root, with a details container and a
 * divider. inflate builds it from ResourceIds.infoCardLayout, optionally attaches it to parent and
 * passes it to bind. bind requires all four children and otherwise throws an exception naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class InfoCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final LinearLayout detailsLayout;

    public final TextView labelText;

    public final TextView valueText;

    public final View dividerView;

    /**
     * Both TextViews share a type, so labelText and valueText must stay in the order bind passes
     * them.
     */
    private InfoCardBinding(ConstraintLayout root, LinearLayout detailsLayout, TextView labelText,
            TextView valueText, View dividerView) {
        this.root = root;
        this.detailsLayout = detailsLayout;
        this.labelText = labelText;
        this.valueText = valueText;
        this.dividerView = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static InfoCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets its layout params apply. Attaching is left to the check below, which
        // calls addView on parent and so needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIds.infoCardLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfoCardBinding bind(View rootView) {
        int id;
        missingId: {
            LinearLayout detailsLayout;
            id = ViewIds2.detailsLayout;
            detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            TextView labelText;
            id = ViewIds2.labelText;
            labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            TextView valueText;
            id = ViewIds2.valueText;
            valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            View dividerView;
            // The divider uses the cardDividerView id, not the dividerView id that another binding
            // here looks up.
            id = ViewIds2.cardDividerView;
            dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new InfoCardBinding((ConstraintLayout) rootView, detailsLayout, labelText, valueText, dividerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
