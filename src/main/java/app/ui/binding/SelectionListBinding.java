/*
 * Binds a selection layout, whose root is a LinearLayout, to an action button, two AppCompat check
 * boxes, a RecyclerView and a label. inflate creates it from ResourceIds.selectionList and passes
 * the root to bind. bind finds the five children by ID in a fixed order and throws a
 * NullPointerException naming the first absent one. The binding only holds references and neither
 * reads nor sets any check state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class SelectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatCheckBox firstCheckBox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatCheckBox secondCheckBox;

  @NonNull
  public final TextView labelText;

  /**
   * firstCheckBox and secondCheckBox share a type, so swapping them in a call would still compile;
   * bind passes them in field order.
   */
  private SelectionListBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull AppCompatCheckBox firstCheckBox, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatCheckBox secondCheckBox, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstCheckBox = firstCheckBox;
    this.recyclerView = recyclerView;
    this.secondCheckBox = secondCheckBox;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The label is found under ViewIds2.labelText, the same ID RecyclerLayoutBinding uses for its
   * emptyText. If this layout held more than one view with that ID, findChildViewById would return
   * the first one found in child order.
   */
  @NonNull
  public static SelectionListBinding bind(@NonNull View view) {
    int id;
    // Any break lands on the throw below, with id naming the lookup that failed.
    missingId: {
      id = ViewIds2.selectionActionButton;
      Button actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.selectionFirstCheckBox;
      AppCompatCheckBox firstCheckBox = ViewBindings.findChildViewById(view, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = ViewIds2.selectionRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.selectionSecondCheckBox;
      AppCompatCheckBox secondCheckBox = ViewBindings.findChildViewById(view, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = ViewIds2.labelText;
      TextView labelText = ViewBindings.findChildViewById(view, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups succeed.
      return new SelectionListBinding((LinearLayout) view, actionButton, firstCheckBox,
          recyclerView, secondCheckBox, labelText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes parent to the inflater for layout params but attaches manually, and only when
   * attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static SelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.selectionList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
