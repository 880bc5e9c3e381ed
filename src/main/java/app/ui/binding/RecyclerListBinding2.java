/*
 * Binds a LinearLayout whose single required child is a RecyclerView. inflate() builds the layout
 * from ResourceIds.layoutRecyclerList2 and passes it to bind(), which finds the list by id. bind()
 * returns the binding or throws a NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class RecyclerListBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView itemList;

  private RecyclerListBinding2(LinearLayout rootView, RecyclerView itemList) {
    this.rootView = rootView;
    this.itemList = itemList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the view is added below, and parent must
    // then be non-null.
    View root = inflater.inflate(ResourceIds.layoutRecyclerList2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding2 bind(View rootView) {
    int id;
    missingId: {
      // Stored as itemList although looked up under the recyclerList id.
      id = ViewIds2.recyclerList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a wrong root type fails with
      // ClassCastException.
      return new RecyclerListBinding2((LinearLayout) rootView, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
