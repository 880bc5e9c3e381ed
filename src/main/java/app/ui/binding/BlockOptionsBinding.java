/*
 * Holds typed references to a block-options view and an action button that sit below a
 * LinearLayout root, so callers avoid repeated lookups. bind looks up each child by id in a fixed
 * order. It either returns a filled binding or throws an exception naming the first id it could
 * not find. There is no inflate method, so the caller must already have the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renrinex.component_library.molecules.lists.blockoptions.BlockOptions;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlockOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlockOptions blockOptions;

  @NonNull
  public final Button actionButton;

  private BlockOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull BlockOptions blockOptions, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.blockOptions = blockOptions;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockOptionsBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      id = ViewIds2.viewIdBlockOptions;
      BlockOptions blockOptions = ViewBindings.findChildViewById(rootView, id);
      if (blockOptions == null) {
        break missingId;
      }

      id = ViewIds2.viewIdBlockOptionsAction;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout
      // therefore fails with ClassCastException, not with the missing-view message.
      return new BlockOptionsBinding((LinearLayout) rootView, blockOptions, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
