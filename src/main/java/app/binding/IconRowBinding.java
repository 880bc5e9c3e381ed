/*
 * Creates or binds a ConstraintLayout row holding an image button, a divider view and a label.
 * inflate inflates the layout as its own root, adds it to parent only when asked, and binds that
 * root. bind fails with an exception naming the first missing ID, and a root of another type fails
 * at the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class IconRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelView;

  private IconRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton iconButton,
      @NonNull View dividerView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.dividerView = dividerView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply layout params while the inflater still
    // returns the row's own root, not parent.
    View root = inflater.inflate(LayoutResources.iconRow, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root as the row itself, so bind searches the row and
      // getRoot returns it whether or not it was added.
      parent.addView(root);
    }
    return IconRowBinding.bind(root);
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.iconButton;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // labelView is filled from the view whose ID is ViewIds.label.
      id = ViewIds.label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The cast is reached only after all three views are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new IconRowBinding((ConstraintLayout) rootView, iconButton, dividerView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
