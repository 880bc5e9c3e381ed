/*
 * Holds the inputs of the card entry form: a CountryInput, fields for card number, expiry month,
 * expiry year and CVV, a postcode layout and a postcode field. inflate creates the layout, and
 * bind looks up the seven views below the root in field order, so a binding exists only when all
 * of them are present. The first missing view ends bind with a NullPointerException that names its
 * resource.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.mivobex.ui.views.countries.CountryInput;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout layout_card_form: the views its screen reads.
 */
public final class LayoutCardFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryInput countryInput;

  @NonNull
  public final EditText cardNumberField;

  @NonNull
  public final EditText expiryMonthField;

  @NonNull
  public final EditText expiryYearField;

  @NonNull
  public final EditText cvvField;

  @NonNull
  public final LinearLayout postcodeLayout;

  @NonNull
  public final EditText postcodeField;

  private LayoutCardFormBinding(@NonNull LinearLayout rootView, @NonNull CountryInput countryInput, @NonNull EditText cardNumberField, @NonNull EditText expiryMonthField, @NonNull EditText expiryYearField, @NonNull EditText cvvField, @NonNull LinearLayout postcodeLayout, @NonNull EditText postcodeField) {
    this.rootView = rootView;
    this.countryInput = countryInput;
    this.cardNumberField = cardNumberField;
    this.expiryMonthField = expiryMonthField;
    this.expiryYearField = expiryYearField;
    this.cvvField = cvvField;
    this.postcodeLayout = postcodeLayout;
    this.postcodeField = postcodeField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params during inflation; when attachToParent is true it must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_card_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks here with id holding the id it looked for; with the
    // country input and card number found but no expiry month field, the message names
    // R.id.expiryMonthField and the remaining four lookups are skipped.
    missingId: {
      id = R.id.countryInput;
      CountryInput countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.cardNumberField;
      EditText cardNumberField = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberField == null) {
        break missingId;
      }

      id = R.id.expiryMonthField;
      EditText expiryMonthField = ViewBindings.findChildViewById(rootView, id);
      if (expiryMonthField == null) {
        break missingId;
      }

      id = R.id.expiryYearField;
      EditText expiryYearField = ViewBindings.findChildViewById(rootView, id);
      if (expiryYearField == null) {
        break missingId;
      }

      id = R.id.cvvField;
      EditText cvvField = ViewBindings.findChildViewById(rootView, id);
      if (cvvField == null) {
        break missingId;
      }

      id = R.id.postcodeLayout;
      LinearLayout postcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (postcodeLayout == null) {
        break missingId;
      }

      id = R.id.postcodeField;
      EditText postcodeField = ViewBindings.findChildViewById(rootView, id);
      if (postcodeField == null) {
        break missingId;
      }

      // The cast matches getRoot's LinearLayout type; a root of another type throws
      // ClassCastException.
      return new LayoutCardFormBinding((LinearLayout) rootView, countryInput, cardNumberField, expiryMonthField, expiryYearField, cvvField, postcodeLayout, postcodeField);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
