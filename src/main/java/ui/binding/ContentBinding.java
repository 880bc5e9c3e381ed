/*
 * View binding for the content layout, holding its ConstraintLayout root and eight required child
 * views. inflate builds the layout and hands it to bind. bind looks up every child by id and
 * either returns a fully populated binding or throws, so a returned binding never has a null
 * field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.call.IdResIds;
import app.call.LayoutResIds;

/**
 * Holds the view references; the constructor is private, so instances come only from bind.
 */
public final class ContentBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View headerView;
    public final View dividerView;
    public final TextView titleText;
    public final ImageView logoImage;
    public final TextView subtitleText;
    public final ImageView actionImage;
    public final TextView footerText;
    public final FrameLayout container;

    private ContentBinding(
            ConstraintLayout rootView,
            View headerView,
            View dividerView,
            TextView titleText,
            ImageView logoImage,
            TextView subtitleText,
            ImageView actionImage,
            TextView footerText,
            FrameLayout container
    ) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.actionImage = actionImage;
        this.footerText = footerText;
        this.container = container;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and viewId is updated before every
     * lookup, so on failure it still holds the id of the first view that was not found.
     */
    public static ContentBinding bind(View view) {
        int viewId = IdResIds.headerView;
        View headerView = ViewBindings.findChildViewById(view, viewId);
        if (headerView != null) {
            viewId = IdResIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(view, viewId);
            if (dividerView != null) {
                viewId = IdResIds.titleText;
                TextView titleText = ViewBindings.findChildViewById(view, viewId);
                if (titleText != null) {
                    viewId = IdResIds.logoImage;
                    ImageView logoImage = ViewBindings.findChildViewById(view, viewId);
                    if (logoImage != null) {
                        viewId = IdResIds.subtitleText;
                        TextView subtitleText = ViewBindings.findChildViewById(view, viewId);
                        if (subtitleText != null) {
                            viewId = IdResIds.actionImage;
                            ImageView actionImage = ViewBindings.findChildViewById(view, viewId);
                            if (actionImage != null) {
                                viewId = IdResIds.footerText;
                                TextView footerText = ViewBindings.findChildViewById(view, viewId);
                                if (footerText != null) {
                                    viewId = IdResIds.container;
                                    FrameLayout container = ViewBindings.findChildViewById(view, viewId);
                                    if (container != null) {
                                        // The root is cast to ConstraintLayout, so a root of
                                        // another type fails with a ClassCastException even when
                                        // all children are present.
                                        return new ContentBinding(
                                                (ConstraintLayout) view,
                                                headerView,
                                                dividerView,
                                                titleText,
                                                logoImage,
                                                subtitleText,
                                                actionImage,
                                                footerText,
                                                container
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of viewId makes the
        // exception message name the view that is missing.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and then adding the view by hand makes the inflated
        // view, not parent, the value passed to bind; parent must be non-null when attachToParent
        // is true.
        View view = inflater.inflate(LayoutResIds.content, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
