/*
 * Binds a ConstraintLayout-rooted layout holding a close image button and two plain buttons.
 * inflate builds the layout and passes its root to bind. bind finds the three children by ID in
 * order and constructs the binding only when all are present; otherwise it throws, naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding class for a layout with a close button and two buttons.
 */
public final class ButtonsBinding2 implements ViewBinding {
  /**
   * Constraint layout serving as the root of the layout.
   */
  private final ConstraintLayout root;

  public final ImageButton closeButton;

  public final Button firstButton;

  public final Button secondButton;

  private ButtonsBinding2(ConstraintLayout root, ImageButton closeButton, Button firstButton, Button secondButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates without attaching so bind gets the layout root rather than the parent; with
   * attachToParent true, parent must not be null.
   */
  public static ButtonsBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.bookingCallButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonsBinding2 bind(View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // If the close button is missing, the block is left at once. The error then names the close
    // button's ID even when the other two buttons are also missing.
    missingId: {
      id = ViewIds2.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds2.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new ButtonsBinding2((ConstraintLayout) rootView, closeButton, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
