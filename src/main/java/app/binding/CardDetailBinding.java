/*
 * Inflates or binds a card layout with an image, a title, a caption and two plain views, and
 * exposes them as public final fields. inflate merges the layout into the given parent and binds
 * that parent, so getRoot returns the caller's container. bind on its own accepts any root whose
 * subtree holds all five IDs. When one is absent it throws and names the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class CardDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final View leftView;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from the view whose ID is ViewIds.divider.
   */
  @NonNull
  public final View rightView;

  @NonNull
  public final TextView titleView;

  private CardDetailBinding(@NonNull View rootView, @NonNull TextView captionView,
      @NonNull View leftView, @NonNull ImageView imageView, @NonNull View rightView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.captionView = captionView;
    this.leftView = leftView;
    this.imageView = imageView;
    this.rightView = rightView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the content to parent, so parent is both the tree searched by bind and
    // the root the binding stores.
    inflater.inflate(LayoutResources.cardDetail, parent);
    return CardDetailBinding.bind(parent);
  }

  @NonNull
  public static CardDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups go leftView, divider, image, title, caption; if several are absent, the exception
    // names whichever comes first in this order.
    missingId: {
      id = ViewIds.leftView;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.cardTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // Arguments are matched to fields by position, not by lookup order; captionView and
      // titleView are both TextView, so swapping them here would still compile but put each view
      // in the other's field.
      return new CardDetailBinding(rootView, captionView, leftView, imageView, rightView, titleView);
    }
    // id still holds the ID of the failed lookup, and it is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
