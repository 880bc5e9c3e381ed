/*
 * Holds typed references to the five views of an inflated fragment_checkout_preview tree: the
 * service list, a progress bar, a phone verification section with its input, and a button. inflate
 * builds the tree and passes it to bind. bind checks the ids in declaration order and returns a
 * binding only when all are present. Otherwise it throws naming the first missing id.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;
import com.renrinex.component_library.molecules.inputs.Inputs2LinesPhone;

/**
 * View binding of layout fragment_checkout_preview: the views CheckoutPreviewFragment reads.
 */
public final class FragmentCheckoutPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView servicePreviews;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout verifyPhoneSection;

  /**
   * Typed as the component library's Inputs2LinesPhone, so bind's assignment casts the found view
   * and a plain view with this id throws ClassCastException.
   */
  @NonNull
  public final Inputs2LinesPhone phone;

  @NonNull
  public final Button button;

  private FragmentCheckoutPreviewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView servicePreviews, @NonNull ProgressBar progressBar, @NonNull LinearLayout verifyPhoneSection, @NonNull Inputs2LinesPhone phone, @NonNull Button button) {
    this.rootView = rootView;
    this.servicePreviews = servicePreviews;
    this.progressBar = progressBar;
    this.verifyPhoneSection = verifyPhoneSection;
    this.phone = phone;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the layout root for bind's cast; a true attachToParent then
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_checkout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break leaves it naming the missing view; if
    // verifyPhoneSection is absent, phone and button are never looked up.
    missingId: {
      id = R.id.servicePreviews;
      RecyclerView servicePreviews = ViewBindings.findChildViewById(rootView, id);
      if (servicePreviews == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.verifyPhoneSection;
      LinearLayout verifyPhoneSection = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneSection == null) {
        break missingId;
      }

      id = R.id.phone;
      Inputs2LinesPhone phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root must still be a LinearLayout or
      // the cast throws ClassCastException.
      return new FragmentCheckoutPreviewBinding((LinearLayout) rootView, servicePreviews, progressBar, verifyPhoneSection, phone, button);
    }
    // Turns the recorded id into its resource name for the message, e.g. a missing phone gives a
    // name ending in id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
