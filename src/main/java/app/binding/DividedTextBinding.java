/*
 * Creates or binds a row whose ConstraintLayout root holds a divider view and two text views.
 * inflate builds the layout as its own root, optionally adds it to parent and then binds that
 * root. bind needs all three IDs below the root and a root that is a ConstraintLayout.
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

public final class DividedTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  private DividedTextBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull TextView titleView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividedTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params and returns
    // the layout's own root, which is what bind must receive.
    View root = inflater.inflate(LayoutResources.dividedText, parent, false);
    if (attachToParent) {
      // Adding the view here instead of passing true to inflate keeps root pointing at the
      // layout's own view, because inflate returns parent when it attaches.
      parent.addView(root);
    }
    return DividedTextBinding.bind(root);
  }

  @NonNull
  public static DividedTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.label;
      // titleView is filled from ViewIds.label and valueView from ViewIds.value.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The cast runs after all three lookups, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new DividedTextBinding((ConstraintLayout) rootView, dividerView, titleView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
