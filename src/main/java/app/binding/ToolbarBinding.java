/*
 * Binds an already inflated toolbar with a LinearLayout, a back image button, two buttons and an
 * icon under a ConstraintLayout root. There is no inflate method, so the caller supplies the root
 * to bind. bind looks up the five views in order and casts the root. It either returns a complete
 * binding or throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose ID is ViewIds.title, and it must be a LinearLayout for the
   * assignment to succeed.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Button secondaryButton;

  /**
   * primaryButton and secondaryButton are both Button and are matched to fields by position, so
   * swapping them here would compile but exchange the two buttons.
   */
  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageButton backButton, @NonNull Button primaryButton,
      @NonNull ImageView iconView, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.container = container;
    this.backButton = backButton;
    this.primaryButton = primaryButton;
    this.iconView = iconView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookup order is title container, back, primary, icon, secondary; when several views are
    // missing, the exception reports the first in this order.
    missingId: {
      id = ViewIds.title;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException only after every child is found.
      return new ToolbarBinding((ConstraintLayout) rootView, container, backButton, primaryButton,
          iconView, secondaryButton);
    }
    // id still holds the ID of the lookup that returned null, and it is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
