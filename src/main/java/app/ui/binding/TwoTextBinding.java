/*
 * Holds typed references to two TextViews, label and value, under a LinearLayout root. inflate
 * builds the layout from ResourceIds.twoTextLayout and passes the root to bind, which resolves
 * both children or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    private TwoTextBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull TextView value) {
        this.rootView = rootView;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, 
            @Nullable ViewGroup parent, boolean attachToParent) {
        int root = ResourceIds.twoTextLayout;
        // attachToRoot is false so parent only provides layout parameters; the view is added
        // manually when attachToParent is true, which needs a non-null parent.
        View root_ = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(root_);
        }
        return bind(root_);
    }

    @SuppressWarnings("ResourceType")
    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so the break leaves it on the missing view's ID. With label
        // present and value absent, the exception reports ViewIds2.twoTextValue; with label
        // absent, value is never looked up.
        missingId: {
            id = ViewIds2.twoTextLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ViewIds2.twoTextValue;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new TwoTextBinding((LinearLayout) rootView, label, value);
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
