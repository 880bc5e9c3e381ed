/*
 * Binds four views of a frame-rooted button layout to typed fields: a select button, an unselect
 * button, a basket button and a progress bar. The caller inflates the layout itself and passes its
 * root to bind. bind casts the root to FrameLayout and throws an exception naming the first of the
 * four ids not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class FrameButtonsBinding implements ViewBinding {
    private final FrameLayout root;

    public final Button unselectButton;

    public final Button goToBasketBtn;

    public final Button selectButton;

    public final ProgressBar loading;

    /**
     * Arguments arrive in lookup order. Three of them are Buttons, so their positions must match
     * the call in bind.
     */
    private FrameButtonsBinding(FrameLayout root, Button selectButton, ProgressBar loading,
            Button unselectButton, Button goToBasketBtn) {
        this.root = root;
        this.selectButton = selectButton;
        this.loading = loading;
        this.unselectButton = unselectButton;
        this.goToBasketBtn = goToBasketBtn;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameButtonsBinding bind(View rootView) {
        int id;
        missingId: {
            Button selectButton;
            // Each field is found under a differently named id: selectButton under primaryButton,
            // unselectButton under secondaryButton and goToBasketBtn under cancelButton. Renaming
            // an id in the layout means changing it here too.
            id = ViewIds2.primaryButton;
            selectButton = ViewBindings.findChildViewById(rootView, id);
            if (selectButton == null) {
                break missingId;
            }

            ProgressBar loading;
            id = ViewIds2.progressBar;
            loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            Button unselectButton;
            id = ViewIds2.secondaryButton;
            unselectButton = ViewBindings.findChildViewById(rootView, id);
            if (unselectButton == null) {
                break missingId;
            }

            Button goToBasketBtn;
            id = ViewIds2.cancelButton;
            goToBasketBtn = ViewBindings.findChildViewById(rootView, id);
            if (goToBasketBtn == null) {
                break missingId;
            }

            return new FrameButtonsBinding((FrameLayout) rootView, selectButton, loading, unselectButton,
                    goToBasketBtn);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
