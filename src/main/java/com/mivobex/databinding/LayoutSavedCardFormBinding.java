/*
 * Holds the views of the saved-card form: inputs for card number, expiry month and year, security
 * code and postal code, two text views for a saved-card notice and an edit hint, and an image
 * button. inflate creates the layout and passes its root to bind, which looks up the eight views
 * in field order and builds the binding only when all are found. The first missing view stops bind
 * with a NullPointerException naming its resource, and a root that is not a LinearLayout fails
 * with ClassCastException.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout layout_saved_card_form: the views its screen reads.
 */
public final class LayoutSavedCardFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cardNumberInput;

  @NonNull
  public final EditText expiryMonthInput;

  @NonNull
  public final EditText expiryYearInput;

  @NonNull
  public final EditText securityCodeInput;

  @NonNull
  public final EditText postalCodeInput;

  @NonNull
  public final TextView savedCardNotice;

  @NonNull
  public final TextView editHint;

  @NonNull
  public final ImageButton scanButton;

  private LayoutSavedCardFormBinding(@NonNull LinearLayout rootView, @NonNull EditText cardNumberInput, @NonNull EditText expiryMonthInput, @NonNull EditText expiryYearInput, @NonNull EditText securityCodeInput, @NonNull EditText postalCodeInput, @NonNull TextView savedCardNotice, @NonNull TextView editHint, @NonNull ImageButton scanButton) {
    this.rootView = rootView;
    this.cardNumberInput = cardNumberInput;
    this.expiryMonthInput = expiryMonthInput;
    this.expiryYearInput = expiryYearInput;
    this.securityCodeInput = securityCodeInput;
    this.postalCodeInput = postalCodeInput;
    this.savedCardNotice = savedCardNotice;
    this.editHint = editHint;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavedCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; when
    // attachToParent is true, parent must be non-null, since the root is then added with addView.
    View root = inflater.inflate(R.layout.layout_saved_card_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavedCardFormBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here with id naming the view it looked for; if everything up to
    // postalCodeInput is found but savedCardNotice is not, the message names R.id.savedCardNotice,
    // and editHint and scanButton are never looked up.
    missingId: {
      id = R.id.cardNumberInput;
      EditText cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.expiryMonthInput;
      EditText expiryMonthInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryMonthInput == null) {
        break missingId;
      }

      id = R.id.expiryYearInput;
      EditText expiryYearInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryYearInput == null) {
        break missingId;
      }

      id = R.id.securityCodeInput;
      EditText securityCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (securityCodeInput == null) {
        break missingId;
      }

      id = R.id.postalCodeInput;
      EditText postalCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeInput == null) {
        break missingId;
      }

      id = R.id.savedCardNotice;
      TextView savedCardNotice = ViewBindings.findChildViewById(rootView, id);
      if (savedCardNotice == null) {
        break missingId;
      }

      id = R.id.editHint;
      TextView editHint = ViewBindings.findChildViewById(rootView, id);
      if (editHint == null) {
        break missingId;
      }

      id = R.id.scanButton;
      ImageButton scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      return new LayoutSavedCardFormBinding((LinearLayout) rootView, cardNumberInput, expiryMonthInput, expiryYearInput, securityCodeInput, postalCodeInput, savedCardNotice, editHint, scanButton);
    }
    // Reached only after a break; id holds the last id assigned, which is always the one whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
