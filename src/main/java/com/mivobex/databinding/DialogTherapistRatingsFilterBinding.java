/*
 * Holds typed references to the five views of an inflated dialog_therapist_ratings_filter tree:
 * two row containers with their text views, and an apply button. inflate builds the tree and hands
 * it to bind. bind resolves the ids in declaration order and constructs the binding only when
 * every one is present. Otherwise it throws naming the first missing id.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout dialog_therapist_ratings_filter: the views its screen reads.
 */
public final class DialogTherapistRatingsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout despite the Button-style name, so callers get a container, not a Button;
   * the same holds for treatmentButton.
   */
  @NonNull
  public final LinearLayout sortingOrderButton;

  @NonNull
  public final TextView sortingOrderText;

  @NonNull
  public final LinearLayout treatmentButton;

  @NonNull
  public final TextView treatmentText;

  @NonNull
  public final Button applyButton;

  private DialogTherapistRatingsFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sortingOrderButton, @NonNull TextView sortingOrderText, @NonNull LinearLayout treatmentButton, @NonNull TextView treatmentText, @NonNull Button applyButton) {
    this.rootView = rootView;
    this.sortingOrderButton = sortingOrderButton;
    this.sortingOrderText = sortingOrderText;
    this.treatmentButton = treatmentButton;
    this.treatmentText = treatmentText;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTherapistRatingsFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout root, not parent, which bind casts to LinearLayout;
    // attaching afterwards needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_therapist_ratings_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTherapistRatingsFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the view that was missing; with
    // sortingOrderText absent, the check stops there and never looks for treatmentButton,
    // treatmentText or applyButton.
    missingId: {
      id = R.id.sortingOrderButton;
      LinearLayout sortingOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (sortingOrderButton == null) {
        break missingId;
      }

      id = R.id.sortingOrderText;
      TextView sortingOrderText = ViewBindings.findChildViewById(rootView, id);
      if (sortingOrderText == null) {
        break missingId;
      }

      id = R.id.treatmentButton;
      LinearLayout treatmentButton = ViewBindings.findChildViewById(rootView, id);
      if (treatmentButton == null) {
        break missingId;
      }

      id = R.id.treatmentText;
      TextView treatmentText = ViewBindings.findChildViewById(rootView, id);
      if (treatmentText == null) {
        break missingId;
      }

      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast needs the layout root to be a
      // LinearLayout or it throws ClassCastException.
      return new DialogTherapistRatingsFilterBinding((LinearLayout) rootView, sortingOrderButton, sortingOrderText, treatmentButton, treatmentText, applyButton);
    }
    // Builds the message from the recorded id's resource name, e.g. a missing applyButton gives a
    // name ending in id/applyButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
