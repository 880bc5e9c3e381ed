/*
 * Inflates or binds a layout that holds one MaterialButton under ViewIds.actionButton. inflate
 * adds the layout's views straight into the given parent and then binds that parent. The binding's
 * root is therefore the caller's container, not a new view, while bind alone can wrap any tree
 * that contains the button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton actionButton;

  private ButtonBarBinding(@NonNull View rootView, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflation, so a null parent fails here with a named exception instead
    // of deeper in the inflater or in bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument form attaches the inflated content to parent and
    // returns parent, so binding parent finds the button among its descendants.
    inflater.inflate(LayoutResources.buttonBar, parent);
    return ButtonBarBinding.bind(parent);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ButtonBarBinding(rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
