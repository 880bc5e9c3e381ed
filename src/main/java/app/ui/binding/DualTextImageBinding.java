/*
 * Binds the dual text and image layout. inflate loads ResourceIds.dualTextImageLayout, attaches it
 * to the parent if asked, and passes the root to bindView. bindView finds five children by
 * ViewIds2 id and throws on the first one that is absent. The resulting binding holds final
 * references to those children and to the ConstraintLayout root.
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

public final class DualTextImageBinding
        implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Filled from the view found under ViewIds2.captionText, the second lookup in bindView.
     */
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView leadingImage;
    public final TextView trailingText;
    public final ImageView trailingImage;

    private DualTextImageBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ImageView imageView, TextView textView3, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.leadingImage = imageView;
        this.trailingText = textView3;
        this.trailingImage = imageView2;
    }

    /**
     * id is reassigned before each lookup, so the failure path reports the first missing child.
     * For example, if dualTitleText and captionText resolve but dualLeadingImage does not, the
     * message names the dualLeadingImage resource. The root must be a ConstraintLayout for the
     * cast that runs once all five are found.
     */
    public static DualTextImageBinding bindView(View view) {
        int id = ViewIds2.dualTitleText;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds2.captionText;
            TextView textView2 = ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds2.dualLeadingImage;
                ImageView imageView = ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = ViewIds2.dualTrailingText;
                    TextView textView3 = ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = ViewIds2.dualTrailingImage;
                        ImageView imageView2 = ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            return new DualTextImageBinding((ConstraintLayout) view, textView, textView2, imageView, textView3, imageView2);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, with id then holding that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates detached and adds the view to viewGroup only when attachToParent is true, so
     * viewGroup must then be non-null; it then binds the new root.
     */
    public static DualTextImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.dualTextImageLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return DualTextImageBinding.bindView(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root captured in bindView.
        return this.rootView;
    }
}
