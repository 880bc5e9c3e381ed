/*
 * Binds eleven children of a LinearLayout-rooted layout: an inner ConstraintLayout, three buttons,
 * a divider, a TooltipCenteredView, three text views, an image and a ListLoadingLayout. bind
 * resolves them in a fixed order through ViewBindings and builds the binding only when every one
 * is present. Otherwise it throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.lists.ListLoadingLayout;
import com.renrinex.component_library.molecules.tooltips.TooltipCenteredView;

import app.resources3.ViewIds2;

/**
 * Binding for a layout whose root is a LinearLayout. There is no inflate helper, so callers
 * inflate the layout themselves and pass its root to bind.
 */
public final class TooltipLoadingBinding
        implements ViewBinding {
    public final ConstraintLayout contentLayout;
    /**
     * Resolved from ViewIds2.tooltipPrimaryButton.
     */
    public final Button selectWorkerButton;
    public final View dividerView;
    public final TooltipCenteredView tooltipView;
    public final TextView titleText;
    public final ImageView image;
    public final ListLoadingLayout loading;
    public final TextView bodyText;
    /**
     * Resolved from ViewIds2.tooltipLeftButton, while removeWorkerButton comes from
     * tooltipRightButton.
     */
    public final Button changeWorkerButton;
    public final Button removeWorkerButton;

    /**
     * Resolved from ViewIds2.therapistCardError, the last lookup in bind. Like every other field
     * it is required, so the layout must contain that id.
     */
    public final TextView error;
    private final LinearLayout rootView;

    /**
     * Private; bind is the only caller and passes every argument non-null.
     */
    private TooltipLoadingBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, Button button, View view, TooltipCenteredView tooltipCenteredView, TextView textView, ImageView imageView, ListLoadingLayout listLoadingLayout, TextView textView2, Button button2, Button button3, TextView error) {
        this.rootView = linearLayout;
        this.contentLayout = constraintLayout;
        this.selectWorkerButton = button;
        this.dividerView = view;
        this.tooltipView = tooltipCenteredView;
        this.titleText = textView;
        this.image = imageView;
        this.loading = listLoadingLayout;
        this.bodyText = textView2;
        this.changeWorkerButton = button2;
        this.removeWorkerButton = button3;
        this.error = error;
    }

    /**
     * id is overwritten before each lookup, so on a failure it names the missing child. For
     * example, if every view up to tooltipLoadingLayout resolves but tooltipBodyText does not, the
     * exception message ends with the tooltipBodyText resource name.
     */
    public static TooltipLoadingBinding bind(View view) {
        int id = ViewIds2.tooltipContentLayout;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = ViewIds2.tooltipPrimaryButton;
            Button selectWorkerButton = ViewBindings.findChildViewById(view, id);
            if (selectWorkerButton != null) {
                id = ViewIds2.tooltipDivider;
                View dividerView = ViewBindings.findChildViewById(view, id);
                if (dividerView != null) {
                    id = ViewIds2.tooltipView;
                    TooltipCenteredView tooltipView = ViewBindings.findChildViewById(view, id);
                    if (tooltipView != null) {
                        id = ViewIds2.tooltipTitleText;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = ViewIds2.tooltipIcon;
                            ImageView image = ViewBindings.findChildViewById(view, id);
                            if (image != null) {
                                id = ViewIds2.tooltipLoadingLayout;
                                // If a view of another class sits under this id or the tooltipView
                                // id, the assignment fails with ClassCastException, not with the
                                // missing-view message.
                                ListLoadingLayout loading = ViewBindings.findChildViewById(view, id);
                                if (loading != null) {
                                    id = ViewIds2.tooltipBodyText;
                                    TextView bodyText = ViewBindings.findChildViewById(view, id);
                                    if (bodyText != null) {
                                        id = ViewIds2.tooltipLeftButton;
                                        Button changeWorkerButton = ViewBindings.findChildViewById(view, id);
                                        if (changeWorkerButton != null) {
                                            id = ViewIds2.tooltipRightButton;
                                            Button removeWorkerButton = ViewBindings.findChildViewById(view, id);
                                            if (removeWorkerButton != null) {
                                                id = ViewIds2.therapistCardError;
                                                TextView error = ViewBindings.findChildViewById(view, id);
                                                if (error != null) {
                                                // The root is cast to LinearLayout only after all
                                                // eleven lookups succeed.
                                                return new TooltipLoadingBinding((LinearLayout) view, constraintLayout, selectWorkerButton, dividerView, tooltipView, titleText, image, loading, bodyText, changeWorkerButton, removeWorkerButton, error);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a null lookup, with id holding that view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout root received by bind.
        return this.rootView;
    }
}
