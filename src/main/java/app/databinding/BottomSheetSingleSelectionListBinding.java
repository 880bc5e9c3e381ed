/*
 * Gives the single-selection-list bottom sheet typed access to its close icon, title, description
 * and RecyclerView. inflate creates the bottom_sheet_single_selection_list tree and passes its
 * root to bind. bind looks up the four children by id and either returns a binding holding them
 * and the LinearLayout root, or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding of layout bottom_sheet_single_selection_list: the views its screen reads.
 */
public final class BottomSheetSingleSelectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView itemsList;

  private BottomSheetSingleSelectionListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView title, @NonNull TextView description, @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.title = title;
    this.description = description;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSingleSelectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attaching is done by
    // addView, so the returned binding is the same either way, and attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.bottom_sheet_single_selection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSingleSelectionListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the code after the block can name whichever view was
    // absent. For example, a layout lacking itemsList passes the first three checks, breaks on the
    // fourth, and the message reports itemsList's resource name.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one; another root
      // type throws ClassCastException.
      return new BottomSheetSingleSelectionListBinding((LinearLayout) rootView, btnClose, title, description, itemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
