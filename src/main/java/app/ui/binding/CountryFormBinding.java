/*
 * Binds a form whose root is a LinearLayout and exposes typed references to eight children: three
 * EditTexts, a country input, a divider, two TextViews and a RelativeLayout container. Only bind
 * is offered, so the view tree must already exist. bind searches under the root for each child in
 * a fixed order and stops at the first one it cannot find. Otherwise it passes all eight children
 * to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.ui.views.countries.CountryInput;
import app.resources3.ViewIds2;

public final class CountryFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final CountryInput countryInput;

  /**
   * Typed as a plain View, so any kind of view that carries this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final RelativeLayout container;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once the
   * object exists.
   */
  private CountryFormBinding(@NonNull LinearLayout rootView, @NonNull EditText firstInput, @NonNull
      EditText secondInput, @NonNull CountryInput countryInput, @NonNull View divider,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull EditText emailInput,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.countryInput = countryInput;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emailInput = emailInput;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Eight lookups run in declaration order. Example: if secondInput and emailInput are both
   * absent, secondInput's id is the one reported, because the search stops there.
   */
  @NonNull
  public static CountryFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = ViewIds2.countryFormFirstInput;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds2.countryFormSecondInput;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = ViewIds2.countryFormCountryInput;
      // The lookup's return type is inferred from the variable. If a view with this id exists but
      // is not a CountryInput, this line throws ClassCastException instead of taking the
      // missing-view path.
      CountryInput countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = ViewIds2.countryFormDivider;
      // This lookup has no type to mismatch, so here only a missing id leads to the break.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.countryFormTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.countryFormSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.countryFormEmailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ViewIds2.countryFormContainer;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException for any other root type.
      return new CountryFormBinding((LinearLayout) rootView, firstInput, secondInput, countryInput,
          divider, titleText, subtitleText, emailInput, container);
    }
    // The message carries the resource name of the id that was being looked up when the search
    // stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
