/*
 * Binds a frame-rooted list layout in which an icon, an action button and a RecyclerView are
 * looked up by id. The root is exposed both as root and as containerLayout. The caller supplies
 * the already inflated root to bind, and any absent child aborts binding with an exception that
 * names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class FrameListBinding implements ViewBinding {
    private final FrameLayout root;

    public final FrameLayout containerLayout;

    public final Button actionButton;

    public final ImageView iconImage;

    public final RecyclerView listView;

    private FrameListBinding(FrameLayout root, ImageView iconImage, Button actionButton,
            FrameLayout containerLayout, RecyclerView listView) {
        this.root = root;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.listView = listView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameListBinding bind(View rootView) {
        int id;
        missingId: {
            ImageView iconImage;
            id = ViewIds2.listIconImage;
            iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            Button actionButton;
            id = ViewIds2.actionButton;
            actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The container is the root view itself.
            FrameLayout containerLayout;
            // This cast needs no lookup and cannot yield null, so id is not reassigned. It still
            // holds actionButton's id until the list lookup replaces it.
            containerLayout = (FrameLayout) rootView;

            RecyclerView listView;
            id = ViewIds2.listView;
            listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // root and containerLayout are the same object, so changes made through either field
            // affect one view.
            return new FrameListBinding((FrameLayout) rootView, iconImage, actionButton, containerLayout, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
