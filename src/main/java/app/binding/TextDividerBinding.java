/*
 * Creates or binds a ConstraintLayout row with a title text, a divider and a value text. inflate
 * inflates the row detached, adds it to parent when attachToParent is true, and binds the row's
 * own root. bind needs all three IDs below the root and a ConstraintLayout root, and throws on the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class TextDividerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from ViewIds.rowTitle, while valueView is filled from ViewIds.label.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView valueView;

  private TextDividerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull View dividerView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root, with parent used only for layout
    // params.
    View root = inflater.inflate(LayoutResources.textDivider, parent, false);
    if (attachToParent) {
      // Attaching separately means root stays the row either way, because attaching through
      // inflate would have returned parent.
      parent.addView(root);
    }
    return TextDividerBinding.bind(root);
  }

  @NonNull
  public static TextDividerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookup order is title, divider, label, so the exception names the earliest missing one
    // in that order.
    missingId: {
      id = ViewIds.rowTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException at this cast, after all lookups have
      // succeeded.
      return new TextDividerBinding((ConstraintLayout) rootView, titleView, dividerView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
