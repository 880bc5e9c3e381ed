/*
 * Binds a small dialog layout holding a button, a title and a message, with a LinearLayout as
 * root. inflate creates the tree and delegates to bind. bind finds the three children in order and
 * throws a NullPointerException with the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class DialogActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  /**
   * Private because bind is the only caller, after it has checked each view for null.
   */
  private DialogActionBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull TextView titleView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: inflate against parent without attaching, then add root
    // by hand. This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(ResourceIds.dialogActionLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so the failure path below can name exactly the view that
    // was missing.
    missingId: {
      id = ViewIds2.dialogActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.dialogTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds2.dialogMessage;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root cast comes after the child checks, so a missing child is reported in preference
      // to a root of the wrong class.
      return new DialogActionBinding((LinearLayout) rootView, actionButton, titleView, messageView);
    }
    // Reached only when a lookup returned null. getResourceName turns the stored int into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
