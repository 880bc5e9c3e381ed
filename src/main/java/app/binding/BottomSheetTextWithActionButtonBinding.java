/*
 * Binds an already inflated view tree that must contain a submit button, an image button, three
 * text views and a nested scroll view, and exposes them as public final fields. The caller
 * inflates the layout elsewhere and passes its root to bind. bind looks up each child by ID, casts
 * the root to ConstraintLayout and returns the binding. If any lookup comes back null it throws
 * instead of returning a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class BottomSheetTextWithActionButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  /**
   * Filled from the view whose ID is ViewIds.closeButton.
   */
  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final TextView footerView;

  /**
   * Filled from the view whose ID is ViewIds.formLabel.
   */
  @NonNull
  public final TextView labelView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from the view whose ID is ViewIds.subtitle.
   */
  @NonNull
  public final TextView hintView;

  /**
   * Private, so instances come only from bind, which has already checked every view for null
   * before calling this.
   */
  private BottomSheetTextWithActionButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull ImageButton helpButton, @NonNull TextView footerView, @NonNull TextView labelView,
      @NonNull NestedScrollView scrollView, @NonNull TextView hintView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.helpButton = helpButton;
    this.footerView = footerView;
    this.labelView = labelView;
    this.scrollView = scrollView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTextWithActionButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in this order, so when several views are absent, the exception names the first
    // one in the sequence, starting with the submit button.
    missingId: {
      id = ViewIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = ViewIds.footer;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.formLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root that is not a ConstraintLayout
      // ends in ClassCastException rather than the missing-view message.
      return new BottomSheetTextWithActionButtonBinding((ConstraintLayout) rootView, submitButton, helpButton, footerView,
          labelView, scrollView, hintView);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null; getResourceName
    // turns it into a package:type/entry name and throws Resources.NotFoundException if the ID is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
