/*
 * Binds a list screen made of a RecyclerView, a text view and a progress bar under a LinearLayout
 * root. bind finds the three children in that order and throws a NullPointerException naming the
 * first missing id; otherwise it builds the binding. The class offers no inflate, so the root
 * comes from the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView emptyView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    private RecyclerListBinding(LinearLayout root, RecyclerView recyclerView, TextView emptyView,
                                ProgressBar progressBar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * If the progress bar is the only view absent, the RecyclerView and text view are found first
     * and the message names the progress bar id. A root that is not a LinearLayout fails at the
     * cast.
     */
    public static RecyclerListBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.recyclerListRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.recyclerListEmpty;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.recyclerListProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new RecyclerListBinding((LinearLayout) rootView, recyclerView, emptyView,
                    progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
