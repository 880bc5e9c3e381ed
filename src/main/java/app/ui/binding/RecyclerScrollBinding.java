/*
 * Binds a ConstraintLayout-rooted layout that holds a button, an icon, a RecyclerView, a
 * NestedScrollView, an inner ConstraintLayout, a divider view and three text views. inflateView
 * inflates ResourceIds.recyclerScrollLayout, attaches it to the parent if asked, and hands the
 * root to bindView. bindView resolves nine children in a fixed order and throws, naming the first
 * one it cannot find. The root is stored twice, as rootView and as containerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class RecyclerScrollBinding
        implements ViewBinding {
    public final Button actionButton;
    public final ImageView iconView;
    public final RecyclerView itemList;
    public final NestedScrollView scrollView;
    /**
     * Resolved by the scrollContentLayout id beneath the root, so it is a different view from
     * rootView and containerLayout.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Typed as a plain View, so a view of any class can carry the scrollDivider id.
     */
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    private final ConstraintLayout rootView;
    /**
     * Receives the same object as rootView, so it always equals getRoot().
     */
    public final ConstraintLayout containerLayout;
    public final TextView footerText;

    /**
     * Private; bindView passes the root in both the first and the tenth position.
     */
    private RecyclerScrollBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, RecyclerView recyclerView, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, View view, TextView textView, TextView textView2, ConstraintLayout constraintLayout3, TextView textView3) {
        this.rootView = constraintLayout;
        this.actionButton = button;
        this.iconView = imageView;
        this.itemList = recyclerView;
        this.scrollView = nestedScrollView;
        this.contentLayout = constraintLayout2;
        this.divider = view;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.containerLayout = constraintLayout3;
        this.footerText = textView3;
    }

    /**
     * id is reassigned before every lookup. For example, if the first five children resolve but
     * scrollDivider does not, id equals ViewIds2.scrollDivider when control falls out of the
     * nesting, and the message names it.
     */
    public static RecyclerScrollBinding bindView(View view) {
        int id = ViewIds2.scrollActionButton;
        Button button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds2.scrollIcon;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ViewIds2.scrollItemList;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = ViewIds2.scrollView;
                    NestedScrollView nestedScrollView = ViewBindings.findChildViewById(view, id);
                    if (nestedScrollView != null) {
                        id = ViewIds2.scrollContentLayout;
                        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                        if (contentLayout != null) {
                            id = ViewIds2.scrollDivider;
                            View divider = ViewBindings.findChildViewById(view, id);
                            if (divider != null) {
                                id = ViewIds2.scrollTitleText;
                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    id = ViewIds2.scrollSubtitleText;
                                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                                    if (subtitleText != null) {
                                        // The root is cast before the footer lookup, so a root
                                        // that is not a ConstraintLayout throws ClassCastException
                                        // even when footerText would also be missing.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        // Uses the ViewIds2.footerText id shared with other
                                        // layouts; the search stays inside this root.
                                        id = ViewIds2.footerText;
                                        TextView footerText = ViewBindings.findChildViewById(view, id);
                                        if (footerText != null) {
                                            return new RecyclerScrollBinding(constraintLayout, button, imageView, recyclerView, nestedScrollView, contentLayout, divider, titleText, subtitleText, constraintLayout, footerText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, and builds the message from the id of the view that
        // was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates detached, adds the view to viewGroup only when attachToParent is true (viewGroup
     * must then be non-null), and returns the binding for the new root.
     */
    public static RecyclerScrollBinding inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIds.recyclerScrollLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return RecyclerScrollBinding.bindView(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root, which is the same object as containerLayout.
        return this.rootView;
    }
}
