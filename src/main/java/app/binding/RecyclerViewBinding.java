/*
 * Wraps a single RecyclerView that a layout inflates directly into a caller's parent. inflate
 * attaches the layout to that parent and binds against it, and bind returns the binding when the
 * RecyclerView is found or throws a NullPointerException naming ViewIds.recyclerView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import java.util.Objects;

public final class RecyclerViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerViewBinding(@NonNull final View rootView, @NonNull final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * With one lookup there is no chain, so id is final and the error can only ever name
     * ViewIds.recyclerView.
     */
    @NonNull
    public static RecyclerViewBinding bind(@NonNull final View rootView) {
        final int id = ViewIds.recyclerView;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new RecyclerViewBinding(rootView, recyclerView);
    }

    /**
     * The returned root is the parent itself, not a view created by this call.
     */
    @NonNull
    public static RecyclerViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(LayoutResources.recyclerView, parent);
        return bind(parent);
    }
}
