/*
 * Wraps a layout whose root is itself the TextView, so there are no children to find, and bind
 * only checks and casts the root.
 */
package com.mivobex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the terms text (layout fragment_terms_and_conditions): the layout is the one
 * TextView.
 */
public final class FragmentTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FragmentTermsAndConditionsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    // A null root fails here with its name in the message; a root that is not a TextView fails
    // with ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentTermsAndConditionsBinding((TextView) rootView);
  }
}
