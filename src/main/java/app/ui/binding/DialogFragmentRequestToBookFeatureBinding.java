/*
 * Binds the request-to-book dialog's root by looking up its two buttons by id. It returns a
 * binding that exposes them, or throws with the first missing id. No inflate exists, so the caller
 * passes a root it has already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binds the request-to-book dialog: the button that requests the booking and the one that
 * cancels it.
 */
public final class DialogFragmentRequestToBookFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button iconButton;

  @NonNull
  public final Button actionButton;

  private DialogFragmentRequestToBookFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull Button iconButton, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRequestToBookFeatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iconButton is filled from requestToBookButton and actionButton from requestToBookCancel,
      // so callers reach the cancel button through actionButton.
      id = ViewIds2.requestToBookButton;
      Button iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = ViewIds2.requestToBookCancel;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The dialog root must be a LinearLayout for this cast to succeed.
      return new DialogFragmentRequestToBookFeatureBinding((LinearLayout) rootView, iconButton,
          actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
