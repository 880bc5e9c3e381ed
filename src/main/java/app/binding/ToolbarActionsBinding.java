/*
 * Binds a toolbar's back button, two image views, an action button, a ConstraintLayout container
 * and a label from a layout that inflate adds directly into a caller's parent. The parent becomes
 * the binding's root and bind searches beneath it. bind checks the six ids in a fixed order and
 * throws a NullPointerException naming the first one missing, so a binding exists only when every
 * field can be filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutResources;
import app.resources.ViewIds;
import java.util.Objects;

public final class ToolbarActionsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final Button actionButton;

    /**
     * A ConstraintLayout nested under the root; the root itself is typed only as View.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView label;

    private ToolbarActionsBinding(
        @NonNull final View rootView,
        @NonNull final ImageButton backButton,
        @NonNull final ImageView leftIcon,
        @NonNull final Button actionButton,
        @NonNull final ConstraintLayout container,
        @NonNull final ImageView rightIcon,
        @NonNull final TextView label
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.leftIcon = leftIcon;
        this.actionButton = actionButton;
        this.container = container;
        this.rightIcon = rightIcon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Order is backButton, toolbarIcon, toolbarButton, toolbarContainer, toolbarEndIcon,
     * toolbarLabel. If toolbarContainer is missing, id holds it when the message is built and the
     * end icon and label are never searched. leftIcon and rightIcon come from toolbarIcon and
     * toolbarEndIcon, and actionButton from toolbarButton.
     */
    @NonNull
    public static ToolbarActionsBinding bind(@NonNull final View rootView) {
        int id = ViewIds.backButton;
        final ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = ViewIds.toolbarIcon;
            final ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon != null) {
                id = ViewIds.toolbarButton;
                // A view under ViewIds.toolbarButton that is not a Button fails this assignment
                // with ClassCastException, not the missing-view error.
                final Button actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = ViewIds.toolbarContainer;
                    final ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = ViewIds.toolbarEndIcon;
                        final ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
                        if (rightIcon != null) {
                            id = ViewIds.toolbarLabel;
                            final TextView label = ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                                return new ToolbarActionsBinding(
                                    rootView,
                                    backButton,
                                    leftIcon,
                                    actionButton,
                                    container,
                                    rightIcon,
                                    label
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
     * Rejects a null parent before inflating, since the views are attached to it and the parent is
     * what getRoot returns.
     */
    @NonNull
    public static ToolbarActionsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(LayoutResources.toolbarActions, parent);
        return bind(parent);
    }
}
