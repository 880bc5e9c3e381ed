/*
 * Binds a title, an image button, an icon and a subtitle inside a layout rooted at a
 * ConstraintLayout. inflate creates the layout detached, adds it to parent only when
 * attachToParent is true, and binds the new root, so getRoot returns that ConstraintLayout. bind
 * looks up rowTitle, rowButton, rowIcon and labelText in order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class TextButtonItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final ImageView icon;

    /**
     * Found under ViewIds.labelText rather than a row-prefixed id like the other three children.
     */
    @NonNull
    public final TextView subtitle;

    private TextButtonItemBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final TextView title,
        @NonNull final ImageButton button,
        @NonNull final ImageView icon,
        @NonNull final TextView subtitle
    ) {
        this.rootView = rootView;
        this.title = title;
        this.button = button;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If rowButton is missing, id still holds it, rowIcon and labelText are skipped, and the
     * message names rowButton. The root is cast to ConstraintLayout only once all four are found.
     */
    @NonNull
    public static TextButtonItemBinding bind(@NonNull final View rootView) {
        int id = ViewIds.rowTitle;
        final TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.rowButton;
            final ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = ViewIds.rowIcon;
                final ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = ViewIds.labelText;
                    final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                    if (subtitle != null) {
                        return new TextButtonItemBinding((ConstraintLayout) rootView, title, button, icon, subtitle);
                    }
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A true attachToParent calls addView on parent, so that combination needs a non-null parent;
     * with false, parent only supplies layout parameters.
     */
    @NonNull
    public static TextButtonItemBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutResources.textButtonItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
