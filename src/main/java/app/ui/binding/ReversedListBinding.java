/*
 * Binds a LinearLayout root holding a bar view, a reversed two-line list row with a right label,
 * and a RecyclerView, through inflate or bind. bind finds the three in that order and builds the
 * binding or throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.lists.Lists2LinesReversedWithRightLabel;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ReversedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView display;

  /**
   * Plain View, so the lookup accepts any widget type under the endBar ID.
   */
  @NonNull
  public final View endBar;

  @NonNull
  public final Lists2LinesReversedWithRightLabel title;

  /**
   * Parameters follow lookup order (bar, title row, list), not field order.
   */
  private ReversedListBinding(@NonNull LinearLayout rootView, @NonNull View endBar,
      @NonNull Lists2LinesReversedWithRightLabel title, @NonNull RecyclerView display) {
    this.rootView = rootView;
    this.endBar = endBar;
    this.title = title;
    this.display = display;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReversedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; addView below does, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.reversedListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReversedListBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one missing.
    int id;
    missingId: {
      id = ViewIds2.endBar;
      View endBar = ViewBindings.findChildViewById(rootView, id);
      if (endBar == null) {
        break missingId;
      }

      id = ViewIds2.reversedTitle;
      Lists2LinesReversedWithRightLabel title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.reversedList;
      RecyclerView display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      return new ReversedListBinding((LinearLayout) rootView, endBar, title, display);
    }
    // id is the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
