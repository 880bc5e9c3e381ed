/*
 * Holds typed references to the two text views of an inflated amount_panel tree. inflate creates
 * the tree and passes it to bind, which checks the children in a fixed order and either builds the
 * binding or throws naming the first absent id.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout amount_panel: the views GiftVoucherSelectFragment reads.
 */
public final class AmountPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prefixText;

  @NonNull
  public final TextView valueText;

  private AmountPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView prefixText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.prefixText = prefixText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than parent, and that root is what
    // bind casts to LinearLayout; parent only supplies layout params here. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.amount_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found; for
    // example a missing valueText reports the valueText id even though prefixText was found.
    missingId: {
      id = R.id.prefixText;
      TextView prefixText = ViewBindings.findChildViewById(rootView, id);
      if (prefixText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new AmountPanelBinding((LinearLayout) rootView, prefixText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
