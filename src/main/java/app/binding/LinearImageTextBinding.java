/*
 * Binds a leading icon and primary and secondary text views within a layout rooted at a
 * LinearLayout. inflate produces the layout detached from parent, attaches it only when asked, and
 * passes the new root to bind. bind searches leadingIcon, primaryText and secondaryText in turn
 * and either returns a binding holding all three or throws a NullPointerException naming the id
 * where the search stopped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class LinearImageTextBinding implements ViewBinding {
    /**
     * Narrowed to LinearLayout so getRoot can return that type without a cast at call sites.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    private LinearImageTextBinding(
        @NonNull final LinearLayout rootView,
        @NonNull final ImageView icon,
        @NonNull final TextView primaryText,
        @NonNull final TextView secondaryText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * If ViewIds.primaryText is missing, secondaryText is never searched and the message names
     * primaryText. The LinearLayout cast happens only on success, so it cannot hide a missing
     * child.
     */
    @NonNull
    public static LinearImageTextBinding bind(@NonNull final View rootView) {
        int id = ViewIds.leadingIcon;
        final ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds.primaryText;
            final TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText != null) {
                id = ViewIds.secondaryText;
                final TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                if (secondaryText != null) {
                    return new LinearImageTextBinding((LinearLayout) rootView, icon, primaryText, secondaryText);
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With attachToParent false the returned root has no parent yet, and adding it somewhere is
     * left to the caller.
     */
    @NonNull
    public static LinearImageTextBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutResources.linearImageText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
