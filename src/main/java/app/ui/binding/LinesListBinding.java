package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.lists.Lists1LineDefault;

import app.resources3.ViewIds2;

/**
 * Holds the list, its loading bar, the empty-state text and one list item view. The root must be a
 * ConstraintLayout.
 */
public final class LinesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Lists1LineDefault listItem;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  /**
   * Arguments are positional: loadingBar comes before itemList here, although bind looks them up
   * in the reverse order.
   */
  private LinesListBinding(@NonNull ConstraintLayout rootLayout, @NonNull Lists1LineDefault listItem,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView itemList, @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.listItem = listItem;
    this.loadingBar = loadingBar;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Throws NullPointerException naming the first missing id, checked in the order below. A view of
   * the wrong class throws ClassCastException.
   */
  @NonNull
  public static LinesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds2.viewIdListItem;
      Lists1LineDefault listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLinesList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLinesLoadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException only after all four children are found.
      return new LinesListBinding((ConstraintLayout) rootView, listItem, loadingBar, itemList,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
