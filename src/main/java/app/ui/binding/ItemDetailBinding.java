/*
 * Binds an item layout whose root is a RelativeLayout and exposes twenty-one of its descendant
 * views, mostly TextViews, as public final fields. There is only bind(), so the caller must
 * inflate the layout and pass its root in. bind() looks up every view by id in a fixed order,
 * leaving a labelled block at the first miss. It then throws a NullPointerException with that id's
 * resource name; when all views are found, it builds the binding through the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class ItemDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot() typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final LinearLayout actionRow;

  public final TextView detailText;

  public final View dividerView;

  public final TextView extraText;

  public final ImageView iconImage;

  public final TextView labelText;

  public final TextView noteText;

  public final TextView priceText;

  public final TextView quantityText;

  public final TextView statusText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView totalText;

  public final Button actionButton;

  public final TextView valueText;

  public final TextView cancelledLabel;

  public final TextView forTwoPeopleLabel;

  public final TextView startsAt;

  public final TextView therapistRating;

  public final TextView treatmentInfo;

  public final LinearLayout twoCustomersCard;

  /**
   * Parameter order differs from field declaration order and follows the lookup order in bind().
   * Thirteen parameters are TextView, so the argument list at the return in bind() must match this
   * order exactly; a misordered TextView would compile and bind the wrong view.
   */
  private ItemDetailBinding(RelativeLayout rootView, TextView titleText,
      TextView subtitleText, TextView detailText, TextView priceText,
      TextView quantityText, LinearLayout actionRow, TextView statusText,
      Button actionButton, TextView labelText, ImageView iconImage,
      TextView valueText, TextView noteText, TextView totalText,
      TextView extraText, View dividerView, TextView cancelledLabel, TextView forTwoPeopleLabel, TextView startsAt, TextView therapistRating, TextView treatmentInfo, LinearLayout twoCustomersCard) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.detailText = detailText;
    this.dividerView = dividerView;
    this.extraText = extraText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.noteText = noteText;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.totalText = totalText;
    this.actionButton = actionButton;
    this.valueText = valueText;
    this.cancelledLabel = cancelledLabel;
    this.forTwoPeopleLabel = forTwoPeopleLabel;
    this.startsAt = startsAt;
    this.therapistRating = therapistRating;
    this.treatmentInfo = treatmentInfo;
    this.twoCustomersCard = twoCustomersCard;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The given root must be a RelativeLayout; that is checked only by the cast at the end.
   */
  public static ItemDetailBinding bind(View rootView) {
    int id;
    // Any break skips the return and reaches the error code, where id still holds the id of the
    // failed lookup.
    missingId: {
      // Looked up under itemTitleText and stored as titleText. This is checked first, so if it and
      // any later view are both absent, its id is the one reported.
      id = ViewIds2.itemTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds2.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds2.quantityText;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // The row is typed as LinearLayout, so the view with this id must be a LinearLayout or a
      // subclass of it.
      id = ViewIds2.actionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = ViewIds2.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Found under the itemActionButton id and stored in actionButton.
      id = ViewIds2.itemActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds2.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds2.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds2.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds2.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = ViewIds2.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // Typed as plain View, so any view type with this id is accepted.
      id = ViewIds2.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The six lookups from here on feed the last six constructor parameters and fields.
      id = ViewIds2.cancelledLabel;
      TextView cancelledLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelledLabel == null) {
        break missingId;
      }

      id = ViewIds2.forTwoPeopleLabel;
      TextView forTwoPeopleLabel = ViewBindings.findChildViewById(rootView, id);
      if (forTwoPeopleLabel == null) {
        break missingId;
      }

      id = ViewIds2.startsAt;
      TextView startsAt = ViewBindings.findChildViewById(rootView, id);
      if (startsAt == null) {
        break missingId;
      }

      id = ViewIds2.therapistRating;
      TextView therapistRating = ViewBindings.findChildViewById(rootView, id);
      if (therapistRating == null) {
        break missingId;
      }

      id = ViewIds2.treatmentInfo;
      TextView treatmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (treatmentInfo == null) {
        break missingId;
      }

      // Last lookup; it is reached only if all twenty earlier views were found.
      id = ViewIds2.twoCustomersCard;
      LinearLayout twoCustomersCard = ViewBindings.findChildViewById(rootView, id);
      if (twoCustomersCard == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after every lookup. A wrong root type whose
      // children are all present therefore fails with ClassCastException, not with the
      // missing-view message.
      return new ItemDetailBinding((RelativeLayout) rootView, titleText, subtitleText, detailText,
          priceText, quantityText, actionRow, statusText, actionButton, labelText, iconImage,
          valueText, noteText, totalText, extraText, dividerView, cancelledLabel, forTwoPeopleLabel, startsAt, therapistRating, treatmentInfo, twoCustomersCard);
    }
    // Converts the failing id to its resource name; an id not known to the root's Resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
