/*
 * Binds a screen layout rooted in a LinearLayout and exposes nine child views, among them a
 * RecyclerView, a nested ConstraintLayout card and a plain View divider. inflate builds the tree
 * from ResourceIds.listScreen and gives the root to bind. bind checks each child in turn and
 * either returns a complete binding or throws naming the first id it could not resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/** Layout containing a list, texts and images. */
public final class ListScreenBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RecyclerView itemsList;
    public final ConstraintLayout contentCard;
    /**
     * Typed only as View, so whatever widget sits under ViewIds2.contentDivider is accepted. Its
     * lookup in bind is the one step whose cast cannot throw ClassCastException.
     */
    public final View divider;
    public final ImageView thumbnailImage;
    public final TextView captionText;
    public final TextView footerText;

    /**
     * Only bind calls this, after checking every argument is non-null, so each field is set once
     * and is never null.
     */
    private ListScreenBinding(LinearLayout rootView, ImageView iconImage, TextView titleText, TextView subtitleText, RecyclerView itemsList, ConstraintLayout contentCard, View divider, ImageView thumbnailImage, TextView captionText, TextView footerText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemsList = itemsList;
        this.contentCard = contentCard;
        this.divider = divider;
        this.thumbnailImage = thumbnailImage;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated unattached so that the returned view is its root, which bind needs.
     * Attaching happens afterwards through addView, and a null parent combined with attachToParent
     * true fails there.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first null. Each generic result of
     * findChildViewById is cast to its declared type, so an itemsList id that points at some other
     * widget throws ClassCastException at that assignment.
     */
    public static ListScreenBinding bind(View rootView) {
        int id = ViewIds2.iconImage;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = ViewIds2.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds2.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ViewIds2.itemsList;
                    RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
                    if (itemsList != null) {
                        id = ViewIds2.contentCard;
                        ConstraintLayout contentCard = ViewBindings.findChildViewById(rootView, id);
                        if (contentCard != null) {
                            // The divider field is read from ViewIds2.contentDivider. A failure
                            // here leaves id at that value, with the five earlier views already
                            // found.
                            id = ViewIds2.contentDivider;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = ViewIds2.thumbnailImage;
                                ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
                                if (thumbnailImage != null) {
                                    id = ViewIds2.captionText;
                                    TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                    if (captionText != null) {
                                        id = ViewIds2.footerText;
                                        TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                        if (footerText != null) {
                                            // Reached only after all nine lookups succeed. The
                                            // root cast fails unless the layout root is a
                                            // LinearLayout.
                                            return new ListScreenBinding((LinearLayout) rootView, iconImage, titleText, subtitleText, itemsList, contentCard, divider, thumbnailImage, captionText, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: with eight views found and footerText not found, id is ViewIds2.footerText. The
        // message is then the fixed prefix followed by that id's package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
