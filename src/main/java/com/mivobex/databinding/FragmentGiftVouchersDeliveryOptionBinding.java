/*
 * Binds the views of an already inflated gift-voucher delivery layout: bind finds the step
 * indicator, the options list and the next button below the given root and keeps them in final
 * fields. A missing view stops bind with a NullPointerException naming the first id not found. Its
 * ids come from ViewIds2 rather than R.id, and it has no inflate method, so the caller inflates
 * the layout and passes in the root.
 */
package com.mivobex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;
import com.shuhart.stepview.StepView;

/**
 * Binding of the gift-voucher delivery step (layout fragment_gift_vouchers_delivery_option): the
 * step indicator, the list of delivery options and the next button.
 */
public final class FragmentGiftVouchersDeliveryOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final Button nextButton;

  private FragmentGiftVouchersDeliveryOptionBinding(@NonNull LinearLayout rootView,
      @NonNull StepView stepView, @NonNull RecyclerView optionsList, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.stepView = stepView;
    this.optionsList = optionsList;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftVouchersDeliveryOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it looked
    // for; with the step view found but no options list, id keeps ViewIds2.optionsList for the
    // message below.
    missingId: {
      id = ViewIds2.stepView;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = ViewIds2.optionsList;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = ViewIds2.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new FragmentGiftVouchersDeliveryOptionBinding((LinearLayout) rootView, stepView,
          optionsList, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
