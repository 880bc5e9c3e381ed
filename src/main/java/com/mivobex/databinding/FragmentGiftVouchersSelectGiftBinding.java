/*
 * Holds the views of the gift-selection layout for one screen: inflate builds the layout, and bind
 * finds each required view below its root, so every public field is set once and is never null.
 * The included amount panel is not kept as a plain View; AmountPanelBinding.bind wraps it, so
 * callers reach its children through includedPanel. A missing view stops bind with a
 * NullPointerException that names its resource.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.renrinex.component_library.molecules.bars.TopBarSmall;
import com.shuhart.stepview.StepView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout fragment_gift_vouchers_select_gift: the views GiftVoucherSelectFragment reads.
 */
public final class FragmentGiftVouchersSelectGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarSmall topBar;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final AmountPanelBinding includedPanel;

  @NonNull
  public final Button actionButton;

  private FragmentGiftVouchersSelectGiftBinding(@NonNull LinearLayout rootView, @NonNull TopBarSmall topBar, @NonNull StepView stepView, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView rightText, @NonNull TextView leftText, @NonNull AmountPanelBinding includedPanel, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.stepView = stepView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.rightText = rightText;
    this.leftText = leftText;
    this.includedPanel = includedPanel;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftVouchersSelectGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params for the root,
    // and adding the root by hand afterwards covers the attach case; when attachToParent is true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_gift_vouchers_select_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftVouchersSelectGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one to return null breaks here with id naming that
    // view; if topBar and stepView are found but recyclerView is not, the message holds the
    // resource name of R.id.recyclerView.
    missingId: {
      id = R.id.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.stepView;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.includedPanel;
      // Only the root view of the include is found here, and it is null-checked like the others
      // before its own binding is built from it.
      View includedPanel_view = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel_view == null) {
        break missingId;
      }
      AmountPanelBinding includedPanel = AmountPanelBinding.bind(includedPanel_view);

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's type; a root of another type throws
      // ClassCastException.
      return new FragmentGiftVouchersSelectGiftBinding((LinearLayout) rootView, topBar, stepView, recyclerView, titleText, rightText, leftText, includedPanel, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
