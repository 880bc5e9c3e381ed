package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Has no inflate helper. bindView expects an already inflated root that is a ConstraintLayout.
 */
public final class TwoTextListBinding
        implements ViewBinding {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final RecyclerView itemList;
    private final ConstraintLayout rootView;

    private TwoTextListBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.itemList = recyclerView;
    }

    /**
     * Both texts and the list are required. id tracks the current lookup, so the exception names
     * the first one missing. The root is cast last, after all children are found.
     */
    public static TwoTextListBinding bindView(View view) {
        int id = ViewIds2.listPrimaryText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds2.listSecondaryText;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds2.listItems;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    return new TwoTextListBinding((ConstraintLayout) view, textView, textView2, recyclerView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
