package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ViewIds2;

import com.mivobex.ui.views.SmallStarRatingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a rating row: title, subtitle, star rating, count and price. Only bind is offered,
 * and the view passed in must be a ConstraintLayout.
 */
public final class StarRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SmallStarRatingView ratingView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  private StarRatingBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull SmallStarRatingView ratingView,
      @NonNull TextView countText, @NonNull TextView priceText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ratingView = ratingView;
    this.countText = countText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StarRatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id then names that view in the thrown
    // NullPointerException.
    missingId: {
      id = ViewIds2.ratingTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.ratingSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.starRatingView;
      // A view of another class under this id fails this cast with ClassCastException rather than
      // the missing-view error.
      SmallStarRatingView ratingView = (SmallStarRatingView) ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = ViewIds2.ratingCountText;
      TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds2.ratingPriceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new StarRatingBinding((ConstraintLayout) rootView, titleText, subtitleText, ratingView,
          countText, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
