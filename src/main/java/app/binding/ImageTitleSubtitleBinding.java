/*
 * Binds an icon and two text views inside a layout whose root is a ConstraintLayout. inflate
 * always creates the layout detached, optionally adds it to the parent, and binds against the new
 * root, so getRoot returns the inflated ConstraintLayout itself. bind checks iconView, titleText
 * and subtitleText in that order and throws a NullPointerException naming the first that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class ImageTitleSubtitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ImageTitleSubtitleBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final ImageView icon,
        @NonNull final TextView titleText,
        @NonNull final TextView subtitleText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The cast to ConstraintLayout runs only after all three lookups succeed, so a root of another
     * class with every child present fails with ClassCastException, while a missing child is
     * always reported first.
     */
    @NonNull
    public static ImageTitleSubtitleBinding bind(@NonNull final View rootView) {
        int id = ViewIds.iconView;
        final ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds.titleText;
            final TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.subtitleText;
                final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new ImageTitleSubtitleBinding((ConstraintLayout) rootView, icon, titleText, subtitleText);
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflating with false uses parent, when given, only to build the new view's layout
     * parameters; addView then attaches it only if attachToParent is true, and that case needs a
     * non-null parent.
     */
    @NonNull
    public static ImageTitleSubtitleBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutResources.imageTitleSubtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
