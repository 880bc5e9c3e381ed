/*
 * Holds the views of the grid slot layout: a title, a container for the no-slot message, a button
 * to go to the next available date, and a GridTimeView for the slots. inflate creates the layout
 * and passes its root to bind. bind finds the four views in order and either returns a binding
 * whose fields are all non-null or throws a NullPointerException naming the first missing id.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mivobex.ui.views.datetime.GridTimeView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout fragment_grid_slot: the views its screen reads.
 */
public final class FragmentGridSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout noSlotMessageContainer;

  @NonNull
  public final Button btnGoToNextAvailableDate;

  @NonNull
  public final GridTimeView gradeSlotsList;

  private FragmentGridSlotBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout noSlotMessageContainer, @NonNull Button btnGoToNextAvailableDate, @NonNull GridTimeView gradeSlotsList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.noSlotMessageContainer = noSlotMessageContainer;
    this.btnGoToNextAvailableDate = btnGoToNextAvailableDate;
    this.gradeSlotsList = gradeSlotsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGridSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is only used for layout params here; when attachToParent is true it must be non-null,
    // since the root is then added with addView.
    View root = inflater.inflate(R.layout.fragment_grid_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGridSlotBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left on the view that failed, so if only
    // gradeSlotsList is missing, the message names R.id.gradeSlotsList.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.noSlotMessageContainer;
      LinearLayout noSlotMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (noSlotMessageContainer == null) {
        break missingId;
      }

      id = R.id.btnGoToNextAvailableDate;
      Button btnGoToNextAvailableDate = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToNextAvailableDate == null) {
        break missingId;
      }

      id = R.id.gradeSlotsList;
      GridTimeView gradeSlotsList = ViewBindings.findChildViewById(rootView, id);
      if (gradeSlotsList == null) {
        break missingId;
      }

      // The cast matches getRoot's LinearLayout type; any other root type throws
      // ClassCastException.
      return new FragmentGridSlotBinding((LinearLayout) rootView, titleText, noSlotMessageContainer, btnGoToNextAvailableDate, gradeSlotsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
