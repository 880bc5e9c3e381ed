/*
 * Holds the icon button and action button of a button bar under a FrameLayout root. bind finds
 * both by id and throws a NullPointerException naming the first one absent; otherwise it builds
 * the binding. There is no inflate method, so the layout is inflated elsewhere and its root passed
 * in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewBinding {
    private final FrameLayout root;

    public final Button actionButton;

    public final ImageButton iconButton;

    private ButtonBarBinding(FrameLayout root, ImageButton iconButton, Button actionButton) {
        this.root = root;
        this.iconButton = iconButton;
        this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ButtonBarBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // The icon button is found under ViewIds2.iconButton, the same id FilterBinding reads
            // as its first icon. It is checked before the action button.
            id = app.resources3.ViewIds2.iconButton;
            ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
            if (iconButton == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.buttonBarAction;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            return new ButtonBarBinding((FrameLayout) rootView, iconButton, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
