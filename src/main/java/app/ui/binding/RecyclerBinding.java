/*
 * Binds a ConstraintLayout-rooted layout holding a close button, a RecyclerView and a text view.
 * inflate builds it from ResourceIds.recycler, and bind resolves the three children in that order,
 * throwing with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/** Layout exibindo lista em RecyclerView. */
public final class RecyclerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton closeButton;
    public final RecyclerView itemsList;
    /**
     * Resolved from ViewIds2.statusText, the same id constant that CardItemBinding reads into its
     * statusText field.
     */
    public final TextView emptyText;

    private RecyclerBinding(ConstraintLayout rootView, ImageButton closeButton, RecyclerView itemsList, TextView emptyText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.itemsList = itemsList;
        this.emptyText = emptyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerBinding bind(View rootView) {
        int id = ViewIds2.closeButton;
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            // If the close button was found but this lookup returns null, id holds
            // ViewIds2.recyclerList and the text view is never looked up.
            id = ViewIds2.recyclerList;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList != null) {
                id = ViewIds2.statusText;
                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    // All three views were found by this point. The cast requires a
                    // ConstraintLayout root and throws ClassCastException otherwise.
                    return new RecyclerBinding((ConstraintLayout) rootView, closeButton, itemsList, emptyText);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
