/*
 * Wraps a LinearLayout that holds a RecyclerView, a divider view and a ProgressBar, created from
 * ResourceIds.layoutListProgress. inflate produces the view tree and calls bind. bind finds the
 * three children in list, divider, loader order and either returns a fully populated binding or
 * throws, naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ListProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  private ListProgressBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull View divider, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind then casts to LinearLayout.
    View root = inflater.inflate(ResourceIds.layoutListProgress, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds2.viewIdProgressList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.viewIdProgressListDivider;
      // divider is typed as plain View, so a view of any class under this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.viewIdProgressListLoader;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // ClassCastException results if the layout root is not a LinearLayout.
      return new ListProgressBinding((LinearLayout) rootView, recyclerView, divider, progressBar);
    }
    // id still holds the lookup that returned null when control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
