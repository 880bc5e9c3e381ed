/*
 * Holds typed references to two images, two text views and a shimmer container in a card layout
 * whose root is a ConstraintLayout. The layout is inflated elsewhere and its root is passed to
 * bind. bind looks up all five children by ID and throws on the first one missing, so a returned
 * object has no null fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ViewIds2;
import com.facebook.shimmer.ShimmerFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the shimmer card layout.
 */
public final class ShimmerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as ShimmerFrameLayout from the imported shimmer library. The lookup casts to that type.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView subtitleText;

  private ShimmerCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull
      ImageView thumbnailImage, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.shimmerLayout = shimmerLayout;
    this.thumbnailImage = thumbnailImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The search order, shimmerIcon, shimmerTitle, shimmerLayout, thumbnailImage and
   * shimmerSubtitle, matches the field declaration order, so the first missing field in
   * declaration order is the one reported.
   */
  @NonNull
  public static ShimmerCardBinding bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      id = ViewIds2.shimmerIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds2.shimmerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A view with this ID that is not a ShimmerFrameLayout throws ClassCastException here
      // instead of reaching the missing-view exception.
      id = ViewIds2.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Unlike the other four, this ID has no shimmer prefix. The lookup works the same way.
      id = ViewIds2.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ViewIds2.shimmerSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Both image parameters and both text parameters share a type, so the argument order alone
      // decides which view each field holds.
      return new ShimmerCardBinding((ConstraintLayout) rootView, iconImage, titleText,
          shimmerLayout, thumbnailImage, subtitleText);
    }
    // id is the ID of the failed lookup. For example, with icon and title found but shimmerLayout
    // missing, the message names shimmerLayout.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
