/*
 * Binds the amount row by looking up its currency and amount text views inside a root that is
 * already inflated. There is no inflate here, so the caller supplies that root to bind, which
 * returns a binding or throws naming the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binds the amount row that TopBarScreenBinding includes as its amountLayout: the currency
 * symbol and the amount.
 */
public final class AmountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView amountText;

  private AmountLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView currencyText,
      @NonNull TextView amountText) {
    this.rootView = rootView;
    this.currencyText = currencyText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountLayoutBinding bind(@NonNull View rootView) {
    int id;
    // currencyText is checked before amountText, so if both are missing the currency view's id is
    // the one reported.
    missingId: {
      id = ViewIds2.currencyText;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = ViewIds2.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with a ClassCastException.
      return new AmountLayoutBinding((LinearLayout) rootView, currencyText, amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
