/*
 * Wraps a rating row: a ConstraintLayout root holding four text views and a SmallStarRatingView.
 * Only bind is available, so the caller supplies an existing view. bind resolves the five ids in
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ViewIds2;

import com.mivobex.ui.views.SmallStarRatingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StarRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names differ from the ids used to find them: treatment is ratingTitleText, comments is
   * ratingSubtitleText and date is ratingCountText. Change the layout by id, not by field name.
   */
  @NonNull
  public final TextView treatment;

  @NonNull
  public final TextView comments;

  /**
   * A custom view type. The layout must use this exact class under starRatingView, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmallStarRatingView starRating;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView priceText;

  private StarRatingBinding(@NonNull ConstraintLayout root, @NonNull TextView treatment,
      @NonNull TextView comments, @NonNull SmallStarRatingView starRating,
      @NonNull TextView date, @NonNull TextView priceText) {
    this.root = root;
    this.treatment = treatment;
    this.comments = comments;
    this.starRating = starRating;
    this.date = date;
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
    // id is reassigned before every lookup, so a break leaves it holding the id of the first view
    // not found.
    missingId: {
      id = ViewIds2.ratingTitleText;
      TextView treatment = ViewBindings.findChildViewById(rootView, id);
      if (treatment == null) {
        break missingId;
      }

      id = ViewIds2.ratingSubtitleText;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = ViewIds2.starRatingView;
      SmallStarRatingView starRating = ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = ViewIds2.ratingCountText;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ViewIds2.ratingPriceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new StarRatingBinding((ConstraintLayout) rootView, treatment, comments, starRating,
          date, priceText);
    }
    // The resource name gives a readable message. getResourceName itself throws if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
