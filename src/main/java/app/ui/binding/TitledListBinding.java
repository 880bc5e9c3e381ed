/*
 * Binds a ConstraintLayout holding a title, an item list and a footer text. bind finds the three
 * children by id in that order and throws a NullPointerException naming the first one absent; an
 * already inflated view is expected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binding class for a layout resource.
 */
public final class TitledListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView titleText;

  public final RecyclerView itemList;

  public final TextView footerText;

  private TitledListBinding(ConstraintLayout root, TextView titleText,
      RecyclerView itemList, TextView footerText) {
    this.root = root;
    this.titleText = titleText;
    this.itemList = itemList;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * If the title is missing, id is titledListTitle when the block exits and neither later lookup
   * runs.
   */
  public static TitledListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.titledListTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.titledListItems;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The footer is read under footerText, an id RatingCardBinding also reads for its count
      // text. It must be a TextView here, or the assignment throws ClassCastException.
      id = ViewIds2.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new TitledListBinding((ConstraintLayout) rootView, titleText, itemList, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
