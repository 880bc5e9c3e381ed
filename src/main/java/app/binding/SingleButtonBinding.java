/*
 * Inflates or binds a layout holding one MaterialButton under ViewIds.actionButton. inflate merges
 * the layout's content into the given parent and binds the parent, so the binding's root is the
 * caller's container. bind can also be called on any existing tree that holds the button.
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

public final class SingleButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton actionButton;

  private SingleButtonBinding(@NonNull View rootView, @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation because parent must both receive the content and
    // serve as the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to a non-null parent, so the button becomes a descendant of
    // parent and the lookup in bind can find it.
    inflater.inflate(LayoutResources.singleButton, parent);
    return SingleButtonBinding.bind(parent);
  }

  @NonNull
  public static SingleButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new SingleButtonBinding(rootView, actionButton);
    }
    // Only a missing button reaches this point; its ID is converted to a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
