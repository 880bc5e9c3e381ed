/*
 * Binds a title text and an icon image under a ConstraintLayout root. inflate builds the layout
 * from ResourceIds.textImageLayout, attaches it to parent only when asked and passes it to bind,
 * which requires both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class TextImageBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView iconImage;

    public final TextView titleText;

    private TextImageBinding(ConstraintLayout root, TextView titleText, ImageView iconImage) {
        this.root = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TextImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params during inflation. A null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(ResourceIds.textImageLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextImageBinding bind(View rootView) {
        int id;
        missingId: {
            TextView titleText;
            // The title is found under iconTitleText, not the titleText id that other bindings
            // here look up.
            id = ViewIds2.iconTitleText;
            titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            ImageView iconImage;
            id = ViewIds2.iconImage;
            iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Built only after both lookups succeed. If the title is not found, the icon is never
            // looked up and the exception names the resource of iconTitleText.
            return new TextImageBinding((ConstraintLayout) rootView, titleText, iconImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
