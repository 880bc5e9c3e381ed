/*
 * Binds a layout whose root is a ScrollView and exposes nine children: two TextViews, five
 * ImageViews and two ConstraintLayout cards. Only bind is offered, so the tree is inflated
 * elsewhere. bind searches under the root for each child in a fixed order. It builds the binding
 * when all nine are found, or throws for the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources3.ViewIds2;

public final class ScrollCardsBinding implements ViewBinding {
  /**
   * A ScrollView takes a single direct child, so the nine bound views sit somewhere below that
   * child rather than directly under the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ConstraintLayout cardOne;

  @NonNull
  public final ConstraintLayout cardTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final TextView captionText;

  /**
   * Private, so bind is the only way to create an instance, and all ten references are set exactly
   * once.
   */
  private ScrollCardsBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ConstraintLayout cardOne,
      @NonNull ConstraintLayout cardTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull ImageView iconFive, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Lookups run title, icons one and two, cards one and two, icons three to five, then caption.
   * Example: with iconTwo and captionText both missing, the search stops at iconTwo and reports
   * its id.
   */
  @NonNull
  public static ScrollCardsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = ViewIds2.scrollCardsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.scrollCardsIconOne;
      // If the view found under this id is not an ImageView, the assignment throws
      // ClassCastException instead of breaking out of the block.
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds2.scrollCardsIconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds2.scrollCardsCardOne;
      // The cards are bound as containers only; any views inside them that are not listed here get
      // no fields.
      ConstraintLayout cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = ViewIds2.scrollCardsCardTwo;
      ConstraintLayout cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = ViewIds2.scrollCardsIconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = ViewIds2.scrollCardsIconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = ViewIds2.scrollCardsIconFive;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = ViewIds2.scrollCardsCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root must be a ScrollView. Any other root type fails here with ClassCastException.
      return new ScrollCardsBinding((ScrollView) rootView, titleText, iconOne, iconTwo, cardOne,
          cardTwo, iconThree, iconFour, iconFive, captionText);
    }
    // Converts the last attempted id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
