/*
 * Holds typed references to the card view and two text views of a layout whose root is a
 * ConstraintLayout, so callers look them up once instead of on every use. No inflate method is
 * defined here, so the layout is inflated elsewhere and its root is passed to bind, which checks
 * every child before building the object.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ViewIds2;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the card summary layout.
 */
public final class CardSummaryBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardSummaryBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView
      cardView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up cardView, then summaryTitle, then summarySubtitle. The first lookup that returns null
   * stops the search, so later IDs are never checked.
   */
  @NonNull
  public static CardSummaryBinding2 bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      id = ViewIds2.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds2.summaryTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.summarySubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when all three children were found.
      return new CardSummaryBinding2((ConstraintLayout) rootView, cardView, titleText,
          subtitleText);
    }
    // id still holds the ID whose lookup failed. For example, if cardView is found but
    // summaryTitle is not, the message names summaryTitle and summarySubtitle is never searched.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
