/*
 * Binds an error dialog layout, whose root is a ConstraintLayout, to its title, message, confirm
 * button and icon. bind finds the four required children by ID and passes them with the root to a
 * constructor that only stores them. If a child is missing, bind throws a NullPointerException
 * naming the first absent ID, checked in the order title, message, confirm button, icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class ErrorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView iconImage;

  private ErrorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull Button confirmButton,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only in the return statement, after all four lookups
   * succeed, so a wrong root type surfaces as ClassCastException only when every child exists.
   */
  @NonNull
  public static ErrorDialogBinding bind(@NonNull View view) {
    int id;
    // Each break leaves id on the lookup that failed, and the throw below turns that ID into a
    // resource name.
    missingId: {
      id = ViewIds2.errorTitleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.errorMessageText;
      TextView messageText = ViewBindings.findChildViewById(view, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds2.errorConfirmButton;
      Button confirmButton = ViewBindings.findChildViewById(view, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds2.errorIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ErrorDialogBinding((ConstraintLayout) view, titleText, messageText,
          confirmButton, iconImage);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
