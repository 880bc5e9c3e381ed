/*
 * Binds an image view and a caption text view that a layout adds directly into a caller-supplied
 * parent. inflate attaches the layout to that parent and passes the parent to bind, which finds
 * the image first and the caption second and throws a NullPointerException naming the id it
 * stopped on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutResources;
import app.resources.ViewIds;
import java.util.Objects;

public final class ImageCaptionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView caption;

    private ImageCaptionBinding(
        @NonNull final View rootView,
        @NonNull final ImageView icon,
        @NonNull final TextView caption
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.caption = caption;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The caption is searched only after the image is found, so when ViewIds.toolbarIcon is absent
     * the message names it even if ViewIds.toolbarLabel is missing too. A view that exists under
     * the right id but has the wrong class fails its assignment with ClassCastException instead.
     */
    @NonNull
    public static ImageCaptionBinding bind(@NonNull final View rootView) {
        int id = ViewIds.toolbarIcon;
        final ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIds.toolbarLabel;
            final TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption != null) {
                return new ImageCaptionBinding(rootView, icon, caption);
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageCaptionBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(LayoutResources.imageCaption, parent);
        return bind(parent);
    }
}
