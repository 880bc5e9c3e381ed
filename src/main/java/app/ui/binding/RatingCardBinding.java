/*
 * Binds a ConstraintLayout card with an action button, a close button, an icon, a title, a
 * RelativeLayout, and rating and count texts. bind finds the seven children by id in a fixed order
 * and returns the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binding class for a layout resource.
 */
public final class RatingCardBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button actionBtn;

  public final ImageButton closeButton;

  public final TextView titleText;

  public final ImageView iconImage;

  public final RelativeLayout ratingLayout;

  public final TextView ratingText;

  public final TextView countText;

  private RatingCardBinding(ConstraintLayout root, Button actionBtn,
      ImageButton closeButton, TextView titleText, ImageView iconImage,
      RelativeLayout ratingLayout, TextView ratingText,
      TextView countText) {
    this.root = root;
    this.actionBtn = actionBtn;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.ratingLayout = ratingLayout;
    this.ratingText = ratingText;
    this.countText = countText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Example: with the action button, close button, title and icon present but ratingLayout absent,
   * the walk stops with id on ratingLayout and the two text lookups never run.
   */
  public static RatingCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.ratingPrimaryButton;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = ViewIds2.mainButton;
      // The close button is looked up under mainButton, the id ProductFormBinding reads as a
      // Button. Here the view must be an ImageButton, or the assignment throws ClassCastException.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.ratingTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.ratingIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds2.ratingLayout;
      RelativeLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = ViewIds2.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = ViewIds2.footerText;
      // countText comes from the id footerText, the same id TitledListBinding uses for its footer
      // text, so the field name and the id name differ here.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new RatingCardBinding((ConstraintLayout) rootView, actionBtn, closeButton,
          titleText, iconImage, ratingLayout, ratingText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
