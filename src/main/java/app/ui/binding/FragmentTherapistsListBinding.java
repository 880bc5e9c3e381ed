/*
 * Collects the list, progress bar and empty-text views from a FrameLayout-rooted therapist list
 * layout that was inflated elsewhere. The class has no inflate method, so callers pass an existing
 * root to bind. Lookups run list, loading view, empty text, and the first one missing stops bind
 * with an exception naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binds the therapist list screen: the list, its loading view and the text shown when no
 * therapist is available.
 */
public final class FragmentTherapistsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTherapists;

  @NonNull
  public final ProgressBar therapistsLoading;

  @NonNull
  public final TextView tvNoTherapists;

  private FragmentTherapistsListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTherapists, @NonNull ProgressBar therapistsLoading,
      @NonNull TextView tvNoTherapists) {
    this.rootView = rootView;
    this.rvTherapists = rvTherapists;
    this.therapistsLoading = therapistsLoading;
    this.tvNoTherapists = tvNoTherapists;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTherapistsListBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits this block with id set to the failing lookup, which the code after the
    // block reports.
    missingId: {
      id = ViewIds2.rvTherapists;
      RecyclerView rvTherapists = ViewBindings.findChildViewById(rootView, id);
      if (rvTherapists == null) {
        break missingId;
      }

      id = ViewIds2.therapistsLoading;
      ProgressBar therapistsLoading = ViewBindings.findChildViewById(rootView, id);
      if (therapistsLoading == null) {
        break missingId;
      }

      id = ViewIds2.tvNoTherapists;
      TextView tvNoTherapists = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTherapists == null) {
        break missingId;
      }

      // The cast requires the passed root to be a FrameLayout, matching getRoot's return type.
      return new FragmentTherapistsListBinding((FrameLayout) rootView, rvTherapists,
          therapistsLoading, tvNoTherapists);
    }
    // getResourceName renders the id as package:type/name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
