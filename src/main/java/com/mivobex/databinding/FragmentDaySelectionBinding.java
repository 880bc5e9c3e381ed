/*
 * Holds typed references to the six views of the day-selection row. It has only bind, with no
 * inflate, so the caller must inflate the layout itself and pass its root in. bind resolves the
 * ids from ViewIds2 in order and constructs the binding only when all six are found. Otherwise it
 * throws naming the first missing id.
 */
package com.mivobex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binding of the day row (layout fragment_day_selection): month label between the previous and
 * next buttons, then the list of days with its loading and error views.
 */
public final class FragmentDaySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final TextView currentMonth;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final RecyclerView datesList;

  @NonNull
  public final ProgressBar datesLoading;

  @NonNull
  public final TextView datesError;

  /**
   * Private, so instances come only from bind, which passes views already checked for null in the
   * same order as the parameters.
   */
  private FragmentDaySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton previousButton, @NonNull TextView currentMonth,
      @NonNull ImageButton nextButton, @NonNull RecyclerView datesList,
      @NonNull ProgressBar datesLoading, @NonNull TextView datesError) {
    this.rootView = rootView;
    this.previousButton = previousButton;
    this.currentMonth = currentMonth;
    this.nextButton = nextButton;
    this.datesList = datesList;
    this.datesLoading = datesLoading;
    this.datesError = datesError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the inflated row itself, since it is cast to LinearLayout once all six
   * children are found; any other root type throws ClassCastException.
   */
  @NonNull
  public static FragmentDaySelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids come from ViewIds2 rather than R.id, so they must match the ids in the layout the
      // caller inflated; otherwise the first lookup returns null and bind throws.
      id = ViewIds2.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = ViewIds2.currentMonth;
      TextView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = ViewIds2.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds2.datesList;
      RecyclerView datesList = ViewBindings.findChildViewById(rootView, id);
      if (datesList == null) {
        break missingId;
      }

      id = ViewIds2.datesLoading;
      ProgressBar datesLoading = ViewBindings.findChildViewById(rootView, id);
      if (datesLoading == null) {
        break missingId;
      }

      id = ViewIds2.datesError;
      TextView datesError = ViewBindings.findChildViewById(rootView, id);
      if (datesError == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded, so each field of the new binding is non-null.
      return new FragmentDaySelectionBinding((LinearLayout) rootView, previousButton, currentMonth,
          nextButton, datesList, datesLoading, datesError);
    }
    // Converts the recorded id to its resource name. For example, a missing datesLoading yields a
    // message ending in id/datesLoading. An id that is not a known resource makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
