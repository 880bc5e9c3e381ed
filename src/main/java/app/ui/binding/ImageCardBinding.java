/*
 * Binds a two-sided card layout under a LinearLayout root: a left and a right RelativeLayout, each
 * with an ImageView, plus a separator and title and subtitle texts. inflate builds the layout from
 * ResourceIds.imageCardLayout and forwards it to bind, while bind alone serves roots inflated
 * elsewhere. All seven children are required. The first one absent stops binding with an exception
 * that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ImageCardBinding implements ViewBinding {
    private final LinearLayout root;

    public final RelativeLayout leftLayout;

    public final ImageView leftImage;

    public final RelativeLayout rightLayout;

    public final ImageView rightImage;

    public final View separatorView;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Parameters run in lookup order. The RelativeLayouts, ImageViews and TextViews come in
     * same-typed pairs, so left and right, or title and subtitle, can be swapped at the call
     * without a compile error.
     */
    private ImageCardBinding(LinearLayout root, RelativeLayout leftLayout, ImageView leftImage,
            View separatorView, TextView titleText, RelativeLayout rightLayout, ImageView rightImage,
            TextView subtitleText) {
        this.root = root;
        this.leftLayout = leftLayout;
        this.leftImage = leftImage;
        this.separatorView = separatorView;
        this.titleText = titleText;
        this.rightLayout = rightLayout;
        this.rightImage = rightImage;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent for layout params but not attached yet. Attaching happens next
        // only when asked, and it needs a non-null parent.
        View root = inflater.inflate(ResourceIds.imageCardLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageCardBinding bind(View rootView) {
        int id;
        missingId: {
            RelativeLayout leftLayout;
            id = ViewIds2.leftLayout;
            leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            ImageView leftImage;
            id = ViewIds2.leftImage;
            leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            View separatorView;
            id = ViewIds2.separatorView;
            separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            TextView titleText;
            // The title and subtitle are found under card-specific ids, cardTitleText and
            // cardSubtitleText, not the plain titleText and subtitleText ids that other bindings
            // here use.
            id = ViewIds2.cardTitleText;
            titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            RelativeLayout rightLayout;
            id = ViewIds2.rightLayout;
            rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            ImageView rightImage;
            id = ViewIds2.rightImage;
            rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            TextView subtitleText;
            id = ViewIds2.cardSubtitleText;
            subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the root is of another type,
            // even when all children were found.
            return new ImageCardBinding((LinearLayout) rootView, leftLayout, leftImage, separatorView, titleText,
                    rightLayout, rightImage, subtitleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
