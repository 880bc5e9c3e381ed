/*
 * Holds the slot-selection views of layout j2: a loading spinner, the slot list and a no-slots
 * message, all inside a FrameLayout root. inflate creates j2 and passes its root to bind, which
 * finds the three views in order. A missing view stops bind with a NullPointerException naming the
 * first id it could not find.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout j2: the views its screen reads.
 */
public final class FragmentSlotSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar slotsLoading;

  @NonNull
  public final RecyclerView slotsList;

  @NonNull
  public final TextView noSlotsMessage;

  private FragmentSlotSelectionBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar slotsLoading, @NonNull RecyclerView slotsList, @NonNull TextView noSlotsMessage) {
    this.rootView = rootView;
    this.slotsLoading = slotsLoading;
    this.slotsList = slotsList;
    this.noSlotsMessage = noSlotsMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlotSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // since the root is then added with addView.
    View root = inflater.inflate(R.layout.j2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlotSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id on that view and breaks here; with the spinner and list found but
    // no message view, the error names R.id.noSlotsMessage.
    missingId: {
      id = R.id.slotsLoading;
      ProgressBar slotsLoading = ViewBindings.findChildViewById(rootView, id);
      if (slotsLoading == null) {
        break missingId;
      }

      id = R.id.slotsList;
      RecyclerView slotsList = ViewBindings.findChildViewById(rootView, id);
      if (slotsList == null) {
        break missingId;
      }

      id = R.id.noSlotsMessage;
      TextView noSlotsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noSlotsMessage == null) {
        break missingId;
      }

      // Casting to FrameLayout matches getRoot; a root of another type throws ClassCastException.
      return new FragmentSlotSelectionBinding((FrameLayout) rootView, slotsLoading, slotsList, noSlotsMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
