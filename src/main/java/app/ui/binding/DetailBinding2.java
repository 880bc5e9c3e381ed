/*
 * Binds a detail screen's view tree to typed fields: bind takes an already inflated root, looks up
 * sixteen child views by ID in a fixed order, and hands them with the root to a private
 * constructor. Each field is final and set once, so callers read views straight from the binding
 * instead of searching the tree again. The first lookup that finds nothing ends bind with an
 * exception naming that view's resource, and the root is cast to ConstraintLayout only after all
 * sixteen are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class DetailBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView firstDetailText;

    @NonNull
    public final TextView secondDetailText;

    @NonNull
    public final TextView thirdDetailText;

    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView footnoteText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button bottomButton;

    /**
     * Parameters arrive in the order bind passes them, which differs from the field order above.
     * Ten of them are TextView, so swapping two still compiles and quietly binds a field to the
     * wrong view. Keep this list and the call at the end of bind in step.
     */
    private DetailBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView textView, @NonNull ImageView imageView,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull Button button, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull View view, @NonNull LinearLayout linearLayout,
            @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
            @NonNull RecyclerView recyclerView, @NonNull Button button2) {
        this.rootView = rootView;
        this.titleText = textView;
        this.iconImage = imageView;
        this.primaryText = textView2;
        this.secondaryText = textView3;
        this.actionButton = button;
        this.firstDetailText = textView4;
        this.secondDetailText = textView5;
        this.thirdDetailText = textView6;
        this.separator = view;
        this.detailsLayout = linearLayout;
        this.statusText = textView7;
        this.captionText = textView8;
        this.summaryText = textView9;
        this.footnoteText = textView10;
        this.recyclerView = recyclerView;
        this.bottomButton = button2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No child is optional: rootView must contain all sixteen IDs beneath it, or the whole bind
     * fails.
     */
    @NonNull
    public static DetailBinding2 bind(@NonNull View rootView) {
        int id;
        // A break leaves this labelled block, skips the return, and falls to the throw below with
        // id still holding the last ID written.
        missingId: {
            // id is written before each lookup so that on failure it names the missing view. If
            // the title is found but the image is not, the break at the image check leaves id
            // equal to ViewIds2.detailImage, and that resource is the one reported.
            id = ViewIds2.detailTitleText;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when no view has the ID; the result is cast to the variable's type.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds2.detailImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds2.detailPrimaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ViewIds2.detailSecondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = ViewIds2.detailActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds2.firstDetailText;
            TextView firstDetailText = ViewBindings.findChildViewById(rootView, id);
            if (firstDetailText == null) {
                break missingId;
            }

            id = ViewIds2.secondDetailText;
            TextView secondDetailText = ViewBindings.findChildViewById(rootView, id);
            if (secondDetailText == null) {
                break missingId;
            }

            id = ViewIds2.thirdDetailText;
            TextView thirdDetailText = ViewBindings.findChildViewById(rootView, id);
            if (thirdDetailText == null) {
                break missingId;
            }

            id = ViewIds2.detailSeparator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ViewIds2.detailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = ViewIds2.detailStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds2.detailCaptionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ViewIds2.detailSummaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = ViewIds2.detailFootnoteText;
            TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            id = ViewIds2.detailRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds2.detailBottomButton;
            Button bottomButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomButton == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; a root of another class fails here
            // with ClassCastException, not with the missing-view message.
            return new DetailBinding2((ConstraintLayout) rootView, titleText, iconImage, primaryText, secondaryText,
                    actionButton, firstDetailText, secondDetailText, thirdDetailText, separator, detailsLayout,
                    statusText, captionText, summaryText, footnoteText, recyclerView, bottomButton);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and throws Resources.NotFoundException for an ID the resources don't know.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
