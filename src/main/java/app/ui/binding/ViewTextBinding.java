/*
 * Holds typed references to an icon view and a TextView under a LinearLayout root. inflate builds
 * the layout from ResourceIds.viewTextLayout, then bind looks up both children and either returns
 * the binding or throws naming the child it could not find.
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

public final class ViewTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View icon;

    @NonNull
    public final TextView text;

    private ViewTextBinding(@NonNull LinearLayout rootView, @NonNull View icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        int root = ResourceIds.viewTextLayout;
        // The parent is not passed as attach target, only used for layout parameters; attaching
        // happens explicitly below, and requires parent to be non-null when attachToParent is
        // true.
        View root_ = inflater.inflate(root, parent, false);
        if (attachToParent) {
            parent.addView(root_);
        }
        return bind(root_);
    }

    @SuppressWarnings("ResourceType")
    @NonNull
    public static ViewTextBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block jumps to the exception with id still holding the failed
        // lookup's ID; icon is checked before text, so when both are missing only icon is
        // reported.
        missingId: {
            id = ViewIds2.viewTextIcon;
            View icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds2.viewTextText;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type fails this cast with
            // ClassCastException.
            return new ViewTextBinding((LinearLayout) rootView, icon, text);
        }
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
