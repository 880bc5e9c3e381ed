/*
 * Holds an icon, a menu image button, a title text and an action button below a ConstraintLayout
 * root. inflate builds the itemAction layout and calls bind. bind fetches each child by id in a
 * fixed order and either returns a binding with all four or throws a NullPointerException naming
 * the first missing id. getRoot hands back the same root object that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  private ItemActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageButton menuButton, @NonNull TextView titleText,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.menuButton = menuButton;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root itself; with true it would
    // return the parent, and bind would look up ids in the wrong tree.
    View root = inflater.inflate(ResourceIds.itemAction, parent, false);
    // With attachToParent true, a null parent makes this addView call throw, so callers that
    // attach must pass a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      id = ViewIds2.viewIdItemActionIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdItemActionMenu;
      // The declared type is ImageButton, so a plain ImageView carrying this id would throw
      // ClassCastException here instead of taking the missing-view path.
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdItemActionTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdItemActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ItemActionBinding((ConstraintLayout) rootView, iconImage, menuButton, titleText,
          actionButton);
    }
    // Only a null lookup leads here. For example, if the title is absent, id holds the title
    // constant, and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
