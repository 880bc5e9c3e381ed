/*
 * Inflates or binds a NestedScrollView holding a header TextView, a RecyclerView and a footer
 * TextView. inflate creates the tree from ResourceIds.layoutScrollableList, optionally attaches it
 * to a parent, and passes it to bind. bind finds the three children by ID and throws on the first
 * one missing, naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ScrollableListBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView headerText;

    private ScrollableListBinding(@NonNull NestedScrollView rootView, @NonNull TextView headerText,
            @NonNull RecyclerView recyclerView, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false still lets a non-null parent supply layout params; attaching by
        // hand below keeps the inflated root, not the parent, as what bind receives.
        View root = inflater.inflate(ResourceIds.layoutScrollableList, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollableListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run header, recycler, footer; if only the footer is absent, id equals
            // ViewIds2.listFooterText when the break reaches the throw.
            id = ViewIds2.listHeaderText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ViewIds2.scrollRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds2.listFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The NestedScrollView cast runs only after all three views are found, so a wrong root
            // class is reported as ClassCastException.
            return new ScrollableListBinding((NestedScrollView) rootView, headerText, recyclerView, footerText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
