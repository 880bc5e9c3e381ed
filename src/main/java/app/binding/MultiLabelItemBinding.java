/*
 * Binds five text views and one image view inside a layout rooted at a ConstraintLayout. inflate
 * always builds the layout detached from parent, adds it only when attachToParent is true, and
 * binds the new root. bind searches the six ids in a fixed order, builds the binding only if all
 * are found, and otherwise throws a NullPointerException with the resource name of the failing id.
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

public final class MultiLabelItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under ViewIds.primaryContent, unlike label2 to label5, whose ids name their position;
     * changing that layout id means changing this lookup too.
     */
    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    /**
     * Looked up under ViewIds.labelImage, between label4 and label5.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label5;

    private MultiLabelItemBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final TextView label1,
        @NonNull final TextView label2,
        @NonNull final TextView label3,
        @NonNull final TextView label4,
        @NonNull final ImageView image,
        @NonNull final TextView label5
    ) {
        this.rootView = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.image = image;
        this.label5 = label5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each step rebinds id before its lookup, so the exception message reads id as it stood at the
     * failed check. For example, with label1 and label2 present and thirdLabel missing, id is
     * ViewIds.thirdLabel, fourthLabel onward are skipped, and the message names thirdLabel.
     */
    @NonNull
    public static MultiLabelItemBinding bind(@NonNull final View rootView) {
        int id = ViewIds.primaryContent;
        final TextView label1 = ViewBindings.findChildViewById(rootView, id);
        if (label1 != null) {
            id = ViewIds.secondLabel;
            final TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 != null) {
                id = ViewIds.thirdLabel;
                final TextView label3 = ViewBindings.findChildViewById(rootView, id);
                if (label3 != null) {
                    id = ViewIds.fourthLabel;
                    final TextView label4 = ViewBindings.findChildViewById(rootView, id);
                    if (label4 != null) {
                        // Order matters for the error. If both label4 and image are missing, the
                        // message names fourthLabel because the chain stops at the first missing view.
                        id = ViewIds.labelImage;
                        final ImageView image = ViewBindings.findChildViewById(rootView, id);
                        if (image != null) {
                            id = ViewIds.fifthLabel;
                            final TextView label5 = ViewBindings.findChildViewById(rootView, id);
                            if (label5 != null) {
                                // The ConstraintLayout cast comes last, so a root of another class
                                // is reported as ClassCastException only when every child was
                                // found.
                                return new MultiLabelItemBinding(
                                    (ConstraintLayout) rootView,
                                    label1,
                                    label2,
                                    label3,
                                    label4,
                                    image,
                                    label5
                                );
                            }
                        }
                    }
                }
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent can be null when attachToParent is false; a true flag calls addView on it.
     */
    @NonNull
    public static MultiLabelItemBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutResources.multiLabelItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
