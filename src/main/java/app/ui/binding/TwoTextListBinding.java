/*
 * Binds a ConstraintLayout-rooted layout with two text views and a RecyclerView. bindView resolves
 * them in that order and throws, naming the first missing id. There is no inflate helper, so
 * callers inflate the layout themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class TwoTextListBinding
        implements ViewBinding {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final RecyclerView itemList;
    private final ConstraintLayout rootView;

    /**
     * Private; bindView is the only caller and passes every argument non-null.
     */
    private TwoTextListBinding(ConstraintLayout rootView, TextView primaryText, TextView secondaryText, RecyclerView itemList) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.itemList = itemList;
    }

    /**
     * The root must be a ConstraintLayout for the cast at the end. When the exception is built, id
     * holds the id of whichever lookup returned null; for example, listItems if both texts were
     * found.
     */
    public static TwoTextListBinding bindView(View view) {
        int id = ViewIds2.listPrimaryText;
        TextView primaryText = ViewBindings.findChildViewById(view, id);
        if (primaryText != null) {
            id = ViewIds2.listSecondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(view, id);
            if (secondaryText != null) {
                id = ViewIds2.listItems;
                RecyclerView itemList = ViewBindings.findChildViewById(view, id);
                if (itemList != null) {
                    return new TwoTextListBinding((ConstraintLayout) view, primaryText, secondaryText, itemList);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root passed to bindView.
        return this.rootView;
    }
}
