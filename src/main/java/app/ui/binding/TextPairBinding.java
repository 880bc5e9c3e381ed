/*
 * Binds an already inflated ConstraintLayout holding a label TextView and a value TextView. bind
 * finds both by ID and throws, naming the resource, if either is missing. There is no inflate
 * here, so callers supply the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    private TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so a missing label reports ViewIds2.labelText and a
            // missing value reports ViewIds2.valueText.
            id = ViewIds2.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds2.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after both views are found.
            return new TextPairBinding((ConstraintLayout) rootView, labelText, valueText);
        }
        // getResourceName throws Resources.NotFoundException for an unknown ID.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
