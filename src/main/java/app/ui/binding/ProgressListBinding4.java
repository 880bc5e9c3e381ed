/*
 * Binds a ConstraintLayout holding a title, an item list and a progress bar. bind finds the three
 * children by id in that order and returns a binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first missing id. The caller supplies an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binding class for a layout resource.
 */
public final class ProgressListBinding4 implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView titleText;

  public final RecyclerView itemList;

  public final ProgressBar loadingBar;

  private ProgressListBinding4(ConstraintLayout root, TextView titleText,
      RecyclerView itemList, ProgressBar loadingBar) {
    this.root = root;
    this.titleText = titleText;
    this.itemList = itemList;
    this.loadingBar = loadingBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * If the title and list are found but the progress bar is not, id holds progressListProgress
   * when the block exits, so the message names that entry. A found view of the wrong class throws
   * ClassCastException instead.
   */
  public static ProgressListBinding4 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.progressListTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.progressListItems;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds2.progressListProgress;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new ProgressListBinding4((ConstraintLayout) rootView, titleText, itemList, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
