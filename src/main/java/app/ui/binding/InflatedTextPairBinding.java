/*
 * Builds or binds a small layout of two TextViews under a ConstraintLayout root. inflate creates
 * the tree from ResourceIds.layoutInflatedTextPair, optionally adds it to a parent, then passes
 * the new root to bind. bind finds the title and value views by ID and throws, naming the
 * resource, if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class InflatedTextPairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    private InflatedTextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflatedTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false still lets a non-null parent supply the root's layout params.
        // Attaching by hand below means bind always gets the inflated root, whereas attaching here
        // would return the parent.
        View root = inflater.inflate(ResourceIds.layoutInflatedTextPair, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; addView appends the root as the
            // parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflatedTextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds2.pairTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds2.pairValueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new InflatedTextPairBinding((ConstraintLayout) rootView, titleText, valueText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
