/*
 * Creates or binds a list item with an icon, a title, a subtitle and a divider under a
 * ConstraintLayout root. inflate inflates the item detached, adds it to parent when attachToParent
 * is true, and passes the item's own root to bind. bind finds the four views in a fixed order and
 * returns a binding that holds them. If any view is missing, it throws an exception naming that
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  private IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ImageView itemImage, @NonNull TextView itemSubtitle, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.itemImage = itemImage;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false means parent only shapes the layout params; the returned view is the
    // item's root, so the binding wraps the item and not the list container.
    View root = inflater.inflate(LayoutResources.iconText, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps root as the item even when it is
      // added.
      parent.addView(root);
    }
    return IconTextBinding.bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups go divider, icon, subtitle, title; with several missing, the message names the first
    // in that order.
    missingId: {
      id = ViewIds.itemDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.itemIcon;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = ViewIds.itemSubtitle;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = ViewIds.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // itemSubtitle and itemTitle are both TextView and are matched to fields by position, so
      // swapping these two arguments would compile but exchange the fields.
      return new IconTextBinding((ConstraintLayout) rootView, dividerView, itemImage, itemSubtitle,
          itemTitle);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, which
    // would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
