/*
 * Binds a LinearLayout-rooted layout holding an image button, a RecyclerView and a text view.
 * inflateView inflates ResourceIds.imageButtonListLayout, attaches it to the parent if asked, and
 * passes the root to bindView. bindView requires all three children and otherwise throws, naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ImageButtonListBinding
        implements ViewBinding {
    public final ImageButton menuButton;
    public final RecyclerView itemList;
    public final TextView emptyText;
    private final LinearLayout rootView;

    private ImageButtonListBinding(LinearLayout linearLayout, ImageButton imageButton, RecyclerView recyclerView, TextView textView) {
        this.rootView = linearLayout;
        this.menuButton = imageButton;
        this.itemList = recyclerView;
        this.emptyText = textView;
    }

    /**
     * Looks up the button, the list and the text in that order, and id tracks the current lookup
     * so the exception names the one that failed. For example, if menuImageButton resolves but
     * menuItemList does not, the message names menuItemList. The cast at the end means the root
     * must be a LinearLayout.
     */
    public static ImageButtonListBinding bindView(View view) {
        int id = ViewIds2.menuImageButton;
        ImageButton imageButton = ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = ViewIds2.menuItemList;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = ViewIds2.menuEmptyText;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new ImageButtonListBinding((LinearLayout) view, imageButton, recyclerView, textView);
                }
            }
        }
        // Reached only from a null lookup, with id still set to that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because the view is added by hand
     * after a detached inflate.
     */
    public static ImageButtonListBinding inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.imageButtonListLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ImageButtonListBinding.bindView(view);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout root received by bindView.
        return this.rootView;
    }
}
