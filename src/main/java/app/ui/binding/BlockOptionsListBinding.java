/*
 * Binds a layout whose root is a LinearLayout and gives typed, final references to three of its
 * children: a block-options view, a list loading layout and a two-line list row. Only bind is
 * offered, so the caller passes in a view tree that was built elsewhere. bind looks up each child
 * by id under that root and then either builds the binding or throws, naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renrinex.component_library.molecules.lists.ListLoadingLayout;
import com.renrinex.component_library.molecules.lists.Lists2LinesDefault;
import com.renrinex.component_library.molecules.lists.blockoptions.BlockOptions;
import app.resources3.ViewIds2;

/**
 * Holds references only, so reading a field always returns the same view object that bind found.
 */
public final class BlockOptionsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlockOptions options;

  @NonNull
  public final ListLoadingLayout loadingLayout;

  @NonNull
  public final Lists2LinesDefault listItem;

  private BlockOptionsListBinding(@NonNull LinearLayout rootView, @NonNull BlockOptions options,
      @NonNull ListLoadingLayout loadingLayout, @NonNull Lists2LinesDefault listItem) {
    this.rootView = rootView;
    this.options = options;
    this.loadingLayout = loadingLayout;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up options, then the loading layout, then the list item. If options and the list item
   * are both missing, the message names only the options id, because the first null ends the
   * search.
   */
  @NonNull
  public static BlockOptionsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = ViewIds2.blockOptionsListOptions;
      BlockOptions options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = ViewIds2.blockOptionsListLoadingLayout;
      ListLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = ViewIds2.blockOptionsListItem;
      Lists2LinesDefault listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, even after all three children were found.
      return new BlockOptionsListBinding((LinearLayout) rootView, options, loadingLayout, listItem);
    }
    // getResourceName turns the numeric id held in id into its resource name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
