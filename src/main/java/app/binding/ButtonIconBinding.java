/*
 * Gives typed access to a button, two image views and a label that a layout resource inflates
 * straight into an existing parent. inflate attaches the layout's views to the caller's parent and
 * hands that same parent to bind, so the parent, not a new view, becomes the root returned by
 * getRoot. bind resolves the four children by id in a fixed order and builds the binding only when
 * all of them are present; otherwise it throws a NullPointerException that names an id from the
 * chain.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutResources;
import app.resources.ViewIds;
import java.util.Objects;

public final class ButtonIconBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView label;

    private ButtonIconBinding(
        @NonNull final View rootView,
        @NonNull final Button actionButton,
        @NonNull final ImageView leftIcon,
        @NonNull final ImageView rightIcon,
        @NonNull final TextView label
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * id is reassigned just before each lookup, so when a check fails it still holds the id that
     * was not found, and that is the id the message reports. For example, with actionButton and
     * startIcon present but endIcon absent, the exception names ViewIds.endIcon.
     */
    @NonNull
    public static ButtonIconBinding bind(@NonNull final View rootView) {
        int id = ViewIds.actionButton;
        final Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds.startIcon;
            final ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon != null) {
                id = ViewIds.endIcon;
                final ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                if (rightIcon != null) {
                    id = ViewIds.labelText;
                    final TextView label = ViewBindings.findChildViewById(rootView, id);
                    if (label != null) {
                        return new ButtonIconBinding(rootView, actionButton, leftIcon, rightIcon, label);
                    }
                }
            }
        }

        // Only the first missing view is reported. Views later in the chain are never checked once one is
        // missing.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is checked first because the views are added to it and then looked up from it.
     */
    @NonNull
    public static ButtonIconBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(LayoutResources.buttonIcon, parent);
        return bind(parent);
    }
}
