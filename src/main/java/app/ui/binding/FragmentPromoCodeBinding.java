/*
 * Binds the promo code screen from an inflated LinearLayout root. bind looks up the back button,
 * the code input and the submit button in that order. It returns a binding holding them, or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binds the promo code screen: the button back to the basket, the code input and the submit
 * button.
 */
public final class FragmentPromoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText promoCodeInput;

  @NonNull
  public final Button submitButton;

  private FragmentPromoCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton searchButton, @NonNull EditText promoCodeInput,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.promoCodeInput = promoCodeInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // searchButton is filled from promoCodeBackButton, so the back button is reached under that
      // field name.
      id = ViewIds2.promoCodeBackButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ViewIds2.promoCodeInput;
      EditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      // This uses the same ViewIds2.submitButton id as the address search layout's submit button;
      // each binding resolves it only within its own root.
      id = ViewIds2.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentPromoCodeBinding((LinearLayout) rootView, searchButton, promoCodeInput,
          submitButton);
    }
    // Reports the first missing view in the order back button, input, submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
