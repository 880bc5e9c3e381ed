/*
 * Binds a screen that holds a header, a loading area, a list area and a scrolling content area
 * under one ConstraintLayout root. bind looks up eighteen child views by ID in a fixed order,
 * including three ConstraintLayout Groups and two ProgressBars, and stores them in final public
 * fields through a private constructor. A Group passes its visibility on to the views it
 * references, so each Group field controls its views as a set. A missing view stops bind with an
 * exception naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class ProgressListBinding3 implements ViewBinding {
    /**
     * The root stays private and is read through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerText;

    /**
     * A Group is a child view of the ConstraintLayout like any widget, so bind finds it with the
     * same ID lookup; it draws nothing itself.
     */
    @NonNull
    public final Group loadingGroup;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final RecyclerView listRecycler;

    @NonNull
    public final TextView listMessageText;

    @NonNull
    public final ProgressBar listProgressBar;

    @NonNull
    public final Group listGroup;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView firstInfoText;

    @NonNull
    public final TextView secondInfoText;

    @NonNull
    public final TextView thirdInfoText;

    @NonNull
    public final View topSeparator;

    @NonNull
    public final View bottomSeparator;

    /**
     * There are nineteen parameters: six TextView, three Group, and two each of ProgressBar,
     * Button and View. Arguments of one type can be swapped without a compile error, so keep this
     * order and the call in bind matched.
     */
    private ProgressListBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView textView, @NonNull Group group,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView textView2,
            @NonNull ProgressBar progressBar2, @NonNull Group group2, @NonNull NestedScrollView nestedScrollView,
            @NonNull Group group3, @NonNull Button button, @NonNull Button button2, @NonNull TextView textView3,
            @NonNull ImageView imageView, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull View view, @NonNull View view2) {
        this.rootView = rootView;
        this.headerText = textView;
        this.loadingGroup = group;
        this.loadingProgressBar = progressBar;
        this.listRecycler = recyclerView;
        this.listMessageText = textView2;
        this.listProgressBar = progressBar2;
        this.listGroup = group2;
        this.contentScrollView = nestedScrollView;
        this.contentGroup = group3;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.statusText = textView3;
        this.statusImage = imageView;
        this.firstInfoText = textView4;
        this.secondInfoText = textView5;
        this.thirdInfoText = textView6;
        this.topSeparator = view;
        this.bottomSeparator = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, so callers need no cast to use
        // layout-specific methods.
        return rootView;
    }

    @NonNull
    public static ProgressListBinding3 bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the return and lands on the throw, where id holds the ID
        // of the lookup that failed.
        missingId: {
            // For example, if the header and loadingGroup are found but loadingProgressBar is not,
            // id equals ViewIds2.loadingProgressBar at the break, and that resource name goes into
            // the message.
            id = ViewIds2.progressHeaderText;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing matches; a match of the wrong class throws ClassCastException at
            // the assignment instead.
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ViewIds2.loadingGroup;
            Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
            if (loadingGroup == null) {
                break missingId;
            }

            id = ViewIds2.loadingProgressBar;
            ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = ViewIds2.listRecycler;
            RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
            if (listRecycler == null) {
                break missingId;
            }

            id = ViewIds2.listMessageText;
            TextView listMessageText = ViewBindings.findChildViewById(rootView, id);
            if (listMessageText == null) {
                break missingId;
            }

            id = ViewIds2.listProgressBar;
            ProgressBar listProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (listProgressBar == null) {
                break missingId;
            }

            id = ViewIds2.listGroup;
            Group listGroup = ViewBindings.findChildViewById(rootView, id);
            if (listGroup == null) {
                break missingId;
            }

            id = ViewIds2.contentScrollView;
            NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = ViewIds2.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = ViewIds2.primaryButton;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ViewIds2.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ViewIds2.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds2.statusImage;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = ViewIds2.firstInfoText;
            TextView firstInfoText = ViewBindings.findChildViewById(rootView, id);
            if (firstInfoText == null) {
                break missingId;
            }

            id = ViewIds2.secondInfoText;
            TextView secondInfoText = ViewBindings.findChildViewById(rootView, id);
            if (secondInfoText == null) {
                break missingId;
            }

            id = ViewIds2.thirdInfoText;
            TextView thirdInfoText = ViewBindings.findChildViewById(rootView, id);
            if (thirdInfoText == null) {
                break missingId;
            }

            id = ViewIds2.topSeparator;
            View topSeparator = ViewBindings.findChildViewById(rootView, id);
            if (topSeparator == null) {
                break missingId;
            }

            id = ViewIds2.bottomSeparator;
            View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator == null) {
                break missingId;
            }

            // Only reached once all eighteen views are found; the ConstraintLayout cast fails with
            // ClassCastException if the root is another kind of view.
            return new ProgressListBinding3((ConstraintLayout) rootView, headerText, loadingGroup, loadingProgressBar,
                    listRecycler, listMessageText, listProgressBar, listGroup, contentScrollView, contentGroup,
                    primaryButton, secondaryButton, statusText, statusImage, firstInfoText, secondInfoText,
                    thirdInfoText, topSeparator, bottomSeparator);
        }
        // getResourceName converts the ID to its package:type/entry name, and throws
        // Resources.NotFoundException if no resource has that ID.
        String resourceName = rootView.getResources().getResourceName(id);
        // Thrown unchecked, so a layout missing a view fails when bind runs rather than later when
        // a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
