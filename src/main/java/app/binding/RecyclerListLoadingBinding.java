/*
 * Binds a RecyclerView and the views around it, namely header and footer views, an empty-state
 * text, a ListLoadingLayout and a counter text, from a layout that is inflated straight into a
 * caller-supplied parent. inflate attaches the views to that parent and binds from it, so the
 * parent is the root. bind searches six ids in order and throws a NullPointerException naming the
 * first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import com.renrinex.component_library.molecules.lists.ListLoadingLayout;
import java.util.Objects;

public final class RecyclerListLoadingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as a plain View, so any view class under ViewIds.headerView satisfies the lookup.
     */
    @NonNull
    public final View headerView;

    /**
     * Also a plain View, found under ViewIds.iconView.
     */
    @NonNull
    public final View footerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ListLoadingLayout loadingLayout;

    @NonNull
    public final TextView counterText;

    private RecyclerListLoadingBinding(
        @NonNull final View rootView,
        @NonNull final RecyclerView recyclerView,
        @NonNull final View headerView,
        @NonNull final View footerView,
        @NonNull final TextView emptyText,
        @NonNull final ListLoadingLayout loadingLayout,
        @NonNull final TextView counterText
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.emptyText = emptyText;
        this.loadingLayout = loadingLayout;
        this.counterText = counterText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The ids differ from the field names: recyclerView comes from primaryContent, footerView from
     * iconView, emptyText from titleText and counterText from subtitleText, so editing the
     * layout's ids must follow this mapping. A view of the wrong class under one of these ids
     * throws ClassCastException at its assignment instead of reaching the missing-view message.
     */
    @NonNull
    public static RecyclerListLoadingBinding bind(@NonNull final View rootView) {
        int id = ViewIds.primaryContent;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ViewIds.headerView;
            final View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView != null) {
                id = ViewIds.iconView;
                final View footerView = ViewBindings.findChildViewById(rootView, id);
                if (footerView != null) {
                    id = ViewIds.titleText;
                    final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                    if (emptyText != null) {
                        // Reached only when the first four views exist; if loadingLayout is
                        // missing, subtitleText is never searched.
                        id = ViewIds.loadingLayout;
                        final ListLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
                        if (loadingLayout != null) {
                            id = ViewIds.subtitleText;
                            final TextView counterText = ViewBindings.findChildViewById(rootView, id);
                            if (counterText != null) {
                                return new RecyclerListLoadingBinding(
                                    rootView,
                                    recyclerView,
                                    headerView,
                                    footerView,
                                    emptyText,
                                    loadingLayout,
                                    counterText
                                );
                            }
                        }
                    }
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * requireNonNull rejects a null parent before inflation, because the layout is added to it and
     * the parent then serves as the binding root.
     */
    @NonNull
    public static RecyclerListLoadingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(LayoutResources.recyclerListLoading, parent);
        return bind(parent);
    }
}
