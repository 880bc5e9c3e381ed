/*
 * Creates or binds a text input row under a LinearLayout root: a TextInputLayout, its
 * TextInputEditText and a separate text view. inflate inflates the row detached, optionally adds
 * it to parent, and binds the row's own root. bind checks each of the three IDs and casts the root
 * to LinearLayout. It throws on the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class InputFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Filled from the view whose ID is ViewIds.label.
   */
  @NonNull
  public final TextView errorView;

  private InputFieldBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText inputEdit,
      @NonNull TextInputLayout inputLayout, @NonNull TextView errorView) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is used only for layout params and the inflater returns the
    // row root that bind needs.
    View root = inflater.inflate(LayoutResources.inputField, parent, false);
    if (attachToParent) {
      // Adding the row here keeps root as the row itself, whereas attaching through inflate would
      // return parent instead.
      parent.addView(root);
    }
    return InputFieldBinding.bind(root);
  }

  @NonNull
  public static InputFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.inputEdit;
      TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = ViewIds.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new InputFieldBinding((LinearLayout) rootView, inputEdit, inputLayout, errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
