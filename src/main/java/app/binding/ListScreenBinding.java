/*
 * Binds an already inflated screen made of a close button, a title, a subtitle and a RecyclerView
 * under a ConstraintLayout root. There is no inflate method, so the caller inflates the layout and
 * passes its root to bind. bind looks up the four views, casts the root and returns the binding.
 * It throws, naming the ID, if any lookup returns null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose ID is ViewIds.closeButton; the other fields come from
   * ViewIds.title, ViewIds.subtitle and ViewIds.itemsList.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The parameter order here differs from the field declaration order; titleView and subtitleView
   * are both TextView, so callers must pass them in this order to land in the right fields.
   */
  private ListScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookup order is close button, title, subtitle, list; when several views are missing, the
    // exception reports the first in this order.
    missingId: {
      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once every view is found; another root type
      // throws ClassCastException.
      return new ListScreenBinding((ConstraintLayout) rootView, closeButton, titleView, subtitleView,
          itemsList);
    }
    // id is left at the failed lookup's ID, and getResourceName turns it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
