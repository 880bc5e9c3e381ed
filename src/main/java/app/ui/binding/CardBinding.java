/*
 * Wraps a card layout with a divider, a title and an image under a ConstraintLayout root. inflate
 * creates the layout from ResourceIds.card and passes the root to bind. bind finds the three
 * children, throws naming the first one not found, and otherwise hands them to the private
 * constructor. All fields are final and set once.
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

public final class CardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final View divider;

    public final ImageView imageView;

    public final TextView titleView;

    private CardBinding(ConstraintLayout root, View divider, TextView titleView, ImageView imageView) {
        this.root = root;
        this.divider = divider;
        this.titleView = titleView;
        this.imageView = imageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is divider, title, image. With the title and image both absent, id still
     * holds the title's id when the block is left, so only the title is named. A root that is not
     * a ConstraintLayout fails at the cast.
     */
    public static CardBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.cardDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.cardTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.cardImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new CardBinding((ConstraintLayout) rootView, divider, titleView, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * addView runs only when attachToParent is true, and parent must then not be null.
     */
    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                      boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


}
