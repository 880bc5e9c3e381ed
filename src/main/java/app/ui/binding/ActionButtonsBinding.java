/*
 * Holds typed references to the six required child views of an already inflated layout whose root
 * is a ConstraintLayout, so callers use final fields instead of repeated id lookups. The static
 * bind method is the only way to build an instance. It looks up each view by id in a fixed order,
 * then either passes all six to the private constructor or throws an error naming the first id it
 * could not find. There is no inflate method, so the caller must inflate the layout and pass its
 * root view to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class ActionButtonsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same view object that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final Button secondaryButton;

  private ActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton iconButton, @NonNull TextView titleText,
      @NonNull Button primaryButton, @NonNull RelativeLayout contentLayout,
      @NonNull EditText inputField, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup fails and the labelled block is left early,
    // id still holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds2.iconButton;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = ViewIds2.actionTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds2.actionContent;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds2.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds2.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the passed view is not a ConstraintLayout.
      // That only happens after all six lookups have succeeded.
      return new ActionButtonsBinding((ConstraintLayout) rootView, iconButton, titleText,
          primaryButton, contentLayout, inputField, secondaryButton);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // only the title view is absent, id moves from ViewIds2.iconButton to ViewIds2.actionTitle,
    // that lookup returns null, and the message names actionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
