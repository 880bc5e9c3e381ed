/*
 * Holds references to the image, title, image button, icon and subtitle of a list-style item whose
 * layout is inflated into an existing parent. inflate adds those views to the parent and binds
 * against the parent itself, so the parent is the root and every lookup searches beneath it. bind
 * checks the five ids one after another and throws a NullPointerException for the first that
 * cannot be found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutResources;
import app.resources.ViewIds;
import java.util.Objects;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    private ImageTextItemBinding(
        @NonNull final View rootView,
        @NonNull final ImageView image,
        @NonNull final TextView title,
        @NonNull final ImageButton button,
        @NonNull final ImageView icon,
        @NonNull final TextView subtitle
    ) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.button = button;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run image, title, button, icon, subtitle, and a gap stops the chain. If
     * ViewIds.itemButton is missing, id still holds it, the icon and subtitle are never searched,
     * and the message reports itemButton.
     */
    @NonNull
    public static ImageTextItemBinding bind(@NonNull final View rootView) {
        int id = ViewIds.itemImage;
        final ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ViewIds.itemTitle;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = ViewIds.itemButton;
                final ImageButton button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    id = ViewIds.iconView;
                    final ImageView icon = ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = ViewIds.itemSubtitle;
                        final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                        if (subtitle != null) {
                            return new ImageTextItemBinding(rootView, image, title, button, icon, subtitle);
                        }
                    }
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Objects.requireNonNull throws a NullPointerException with the message parent before anything
     * is inflated, since both attaching and binding need that view.
     */
    @NonNull
    public static ImageTextItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(LayoutResources.imageTextItem, parent);
        return bind(parent);
    }
}
