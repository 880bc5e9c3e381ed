/*
 * Holds typed references to six views of a phone entry layout whose root is a ConstraintLayout.
 * These are a phone input component, a progress bar, a list, a submit button, a text view and a
 * linear layout. The layout is inflated elsewhere and its root is passed to bind. bind looks up
 * all six children in a fixed order and throws on the first one missing, so a returned object
 * always has every field set.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ViewIds2;
import com.renrinex.component_library.molecules.inputs.Inputs2LinesPhone;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the phone entry layout.
 */
public final class PhoneEntryBinding implements ViewBinding {
  /**
   * The root passed to bind, kept so getRoot returns the same view that was searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Inputs2LinesPhone phoneInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout linearLayout;

  private PhoneEntryBinding(@NonNull ConstraintLayout rootView, @NonNull Inputs2LinesPhone
      phoneInput, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Button submitButton, @NonNull TextView textView, @NonNull LinearLayout
      linearLayout) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.textView = textView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is phoneInput, phoneProgressBar, phoneRecyclerView, submitButton, phoneTextView,
   * phoneLinearLayout. If several are missing, only the first in this order is reported.
   */
  @NonNull
  public static PhoneEntryBinding bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      id = ViewIds2.phoneInput;
      // The generic lookup casts the found view to Inputs2LinesPhone. A view of another type under
      // this ID throws ClassCastException here rather than the missing-view exception.
      Inputs2LinesPhone phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds2.phoneProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds2.phoneRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds2.phoneTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // linearLayout is a child found by the phoneLinearLayout ID, not the root itself.
      id = ViewIds2.phoneLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Because several parameters share no
      // type, swapping two of them would fail to compile.
      return new PhoneEntryBinding((ConstraintLayout) rootView, phoneInput, progressBar, recyclerView, submitButton, textView, linearLayout);
    }
    // id holds the failed ID. For example, if the first five views exist but phoneLinearLayout
    // does not, the message names phoneLinearLayout.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
