package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Has no inflate method, so callers must pass an existing view tree whose root is a FrameLayout.
 */
public final class FrameButtonsBinding implements ViewBinding {
    private final FrameLayout root;

    public final Button secondaryButton;

    public final Button cancelButton;

    public final Button primaryButton;

    public final ProgressBar progressBar;

    private FrameButtonsBinding(FrameLayout root, Button primaryButton, ProgressBar progressBar,
            Button secondaryButton, Button cancelButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.progressBar = progressBar;
        this.secondaryButton = secondaryButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Resolves four required children. A missing one ends the block with id set to its id, and a
     * wrong root type fails on the final cast.
     */
    public static FrameButtonsBinding bind(View rootView) {
        int id;
        missingId: {
            Button primaryButton;
            id = ViewIds2.primaryButton;
            primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            ProgressBar progressBar;
            id = ViewIds2.progressBar;
            progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            Button secondaryButton;
            id = ViewIds2.secondaryButton;
            secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            Button cancelButton;
            id = ViewIds2.cancelButton;
            cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Reached only when all four views were found.
            return new FrameButtonsBinding((FrameLayout) rootView, primaryButton, progressBar, secondaryButton,
                    cancelButton);
        }
        // Reports only the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
