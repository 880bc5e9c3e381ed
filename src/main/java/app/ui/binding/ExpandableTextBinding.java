/*
 * Binds an expandable text block with a ConstraintLayout root to a title TextView, an
 * ExpandableTextView, a MaterialButton toggle and an arrow ImageView. bind is the only factory. It
 * looks the four children up in that order and throws a NullPointerException naming the first id
 * it cannot find. getRoot returns the root that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.blogc.android.views.ExpandableTextView;

import com.google.android.material.button.MaterialButton;

import app.resources3.ViewIds2;

public final class ExpandableTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton toggleButton;

  /**
   * Not a child view: bind sets this field to the root view itself, so contentLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ExpandableTextView expandableText;

  private ExpandableTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView arrowImage,
      @NonNull TextView titleText, @NonNull MaterialButton toggleButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ExpandableTextView expandableText) {
    this.rootLayout = rootLayout;
    this.arrowImage = arrowImage;
    this.titleText = titleText;
    this.toggleButton = toggleButton;
    this.contentLayout = contentLayout;
    this.expandableText = expandableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExpandableTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException right away, before any missing-child error can occur.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds2.viewIdExpandableTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdExpandableText;
      ExpandableTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdToggleButton;
      MaterialButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdArrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // rootView is cast again for the root argument. Both casts give the same object that
      // contentLayout already holds.
      return new ExpandableTextBinding((ConstraintLayout) rootView, arrowImage, titleText,
          toggleButton, contentLayout, expandableText);
    }
    // Reached only through a break. For example, when the title and the text are found but
    // viewIdToggleButton is not, id still holds viewIdToggleButton here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
