/*
 * Binds a FrameLayout root with a single RecyclerView child, found by ID in bind and kept in a
 * final public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class RecyclerFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerFrameBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerFrameBinding bind(@NonNull View rootView) {
        int id;
        // One lookup needs no labelled block; the null check throws directly, naming the resource
        // of ViewIds2.frameRecycler.
        id = ViewIds2.frameRecycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The FrameLayout cast runs only after the RecyclerView is found, so a wrong root class
        // shows up as ClassCastException, not as the missing-view error.
        return new RecyclerFrameBinding((FrameLayout) rootView, recyclerView);
    }
}
