/*
 * Gives typed access to a filter layout under a ConstraintLayout root: two buttons, two icons, a
 * Pills list and a label. inflate creates it from ResourceIds.filter and passes the root to bind.
 * bind checks all six children in order and builds the binding only when every one is found;
 * otherwise it throws a NullPointerException naming the first missing id. The fields never change
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.lists.pills.Pills;

import app.resources3.ResourceIds;

public final class FilterBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Found under ViewIds2.iconButton, an id ButtonBarBinding also reads, unlike the other
     * children, which use filter-prefixed ids.
     */
    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final Button primaryButton;

    public final Pills pills;

    public final TextView labelView;

    public final Button secondaryButton;

    private FilterBinding(ConstraintLayout root, Button primaryButton, Button secondaryButton,
                          ImageView firstIcon, ImageView secondIcon, Pills pills, TextView labelView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.pills = pills;
        this.labelView = labelView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is primary button, secondary button, first icon, second icon, pills, label.
     * For a layout lacking both the pills and the label, the error reports the pills id, because
     * that lookup fails first.
     */
    public static FilterBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.filterPrimaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.filterSecondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.iconButton;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.filterSecondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.filterPills;
            Pills pills = ViewBindings.findChildViewById(rootView, id);
            if (pills == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.filterLabel;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            return new FilterBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
                    firstIcon, secondIcon, pills, labelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The root is inflated detached, so parent only provides layout params. It is added afterwards
     * when attachToParent is true, which requires a non-null parent, and bind still runs after
     * that.
     */
    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


}
