/*
 * Binds a layout rooted in a FrameLayout that holds an image and a button. inflate builds it from
 * ResourceIds.frameImage and passes the root to bind, which requires both children and throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/** Layout com uma imagem e um botão dentro de FrameLayout. */
public final class FrameImageBinding2 implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView imageView;
    public final Button actionButton;

    private FrameImageBinding2(FrameLayout rootView, ImageView imageView, Button actionButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameImageBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.frameImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameImageBinding2 bind(View rootView) {
        // The image is looked up under ViewIds2.closeButton. If that finds nothing, id still holds
        // that value, the message names it, and the button lookup never runs.
        int id = ViewIds2.closeButton;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds2.frameActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                // Reached only with both views found. The cast throws ClassCastException when the
                // inflated root is not a FrameLayout.
                return new FrameImageBinding2((FrameLayout) rootView, imageView, actionButton);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
