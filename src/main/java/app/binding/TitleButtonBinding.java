/*
 * Binds a title text view and a confirm button inside a layout whose root is a ConstraintLayout.
 * inflate builds the layout detached, attaches it to parent only on request, and binds the
 * inflated root; bind finds titleText and then confirmButton, throwing a NullPointerException that
 * names the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class TitleButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button confirmButton;

    private TitleButtonBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final TextView titleText,
        @NonNull final Button confirmButton
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * When titleText is absent the button is never searched and the message names titleText; when
     * only confirmButton is absent it names confirmButton. A root that is not a ConstraintLayout
     * fails the cast only after both are found.
     */
    @NonNull
    public static TitleButtonBinding bind(@NonNull final View rootView) {
        int id = ViewIds.titleText;
        final TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.confirmButton;
            final Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                return new TitleButtonBinding((ConstraintLayout) rootView, titleText, confirmButton);
            }
        }

        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false.
     */
    @NonNull
    public static TitleButtonBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutResources.titleButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
