/*
 * Captures the five child views of a selected-therapist row rooted in a LinearLayout, resolved
 * once by bind and then read as final fields. bind looks up the shimmer first and the check mark
 * last. The first id with no matching child ends the lookup and is reported by resource name, so a
 * layout lacking several of these views names only the earliest one in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the selected-therapist row: a shimmer shown while loading, then the photo, the name
 * label, the treatment and a check mark.
 */
public final class FragmentSelectedTherapistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final ImageView therapistImage;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView treatment;

  @NonNull
  public final ImageView checkmark;

  private FragmentSelectedTherapistBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmer, @NonNull ImageView therapistImage,
      @NonNull TextView label, @NonNull TextView treatment, @NonNull ImageView checkmark) {
    this.rootView = rootView;
    this.shimmer = shimmer;
    this.therapistImage = therapistImage;
    this.label = label;
    this.treatment = treatment;
    this.checkmark = checkmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedTherapistBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single failure path: break leaves it with id still holding the id
    // just searched.
    missingId: {
      id = ViewIds2.shimmer;
      // findChildViewById yields null when no view with this id is found, which is the only case
      // that triggers the break.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ViewIds2.therapistImage;
      ImageView therapistImage = ViewBindings.findChildViewById(rootView, id);
      if (therapistImage == null) {
        break missingId;
      }

      id = ViewIds2.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds2.treatment;
      TextView treatment = ViewBindings.findChildViewById(rootView, id);
      if (treatment == null) {
        break missingId;
      }

      id = ViewIds2.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast; the five lookups do not check its
      // type.
      return new FragmentSelectedTherapistBinding((LinearLayout) rootView, shimmer, therapistImage,
          label, treatment, checkmark);
    }
    // Converts the failed numeric id to its resource name, so the NullPointerException tells which
    // layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
