/*
 * Binds a list layout, whose root is a LinearLayout, to its RecyclerView and one text view.
 * inflate creates the view from ResourceIds.recyclerLayout, while bind accepts a view that already
 * exists. If either child is missing, bind throws a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind stores the cast view in both fields.
   */
  @NonNull
  public final LinearLayout listRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  private RecyclerLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listRoot,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.listRoot = listRoot;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View view) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when both children exist.
    LinearLayout listRoot = (LinearLayout) view;
    int id;
    missingId: {
      id = ViewIds2.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The emptyText field is filled from the labelText ID, which SelectionListBinding also reads
      // for its label.
      id = ViewIds2.labelText;
      TextView emptyText = ViewBindings.findChildViewById(view, id);
      if (emptyText == null) {
        break missingId;
      }

      return new RecyclerLayoutBinding(listRoot, listRoot, recyclerView, emptyText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Adds the root to parent only when attachToParent is true; with a null parent, that flag must
   * be false.
   */
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.recyclerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
