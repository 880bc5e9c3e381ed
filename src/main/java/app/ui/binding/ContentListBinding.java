/*
 * Turns an inflated ConstraintLayout into typed references for a title, a subtitle, an item list,
 * a progress bar and two images. bind finds each child by id in a fixed order. It returns a
 * filled, immutable binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find. Callers inflate the layout
 * themselves and pass the result to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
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
public final class ContentListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  public final RecyclerView itemList;

  public final ConstraintLayout contentLayout;

  public final ProgressBar loadingBar;

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  private ContentListBinding(ConstraintLayout root, TextView titleText,
      TextView subtitleText, RecyclerView itemList,
      ConstraintLayout contentLayout, ProgressBar loadingBar,
      ImageView imageFirst, ImageView imageSecond) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Each step stores the id before searching, so a break leaves id on the view that failed. For
   * example, if the title and subtitle are found but the list is not, id holds contentListItems
   * and the later ids are never tried. The generic lookup result is cast when it is assigned, so a
   * view of the wrong class throws ClassCastException instead of taking the missing-view path.
   */
  public static ContentListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.contentListTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.contentListSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.contentListItems;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a looked-up child, so it cannot be missing and is
      // the same object getRoot returns.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds2.contentListProgress;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds2.contentListImageFirst;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = ViewIds2.contentListImageSecond;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      return new ContentListBinding((ConstraintLayout) rootView, titleText, subtitleText, itemList,
          contentLayout, loadingBar, imageFirst, imageSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
