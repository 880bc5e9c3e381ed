/*
 * Wraps an already-inflated basket details layout rooted in a NestedScrollView, resolving eight
 * views and one nested binding in a fixed order. There is no inflate method, so callers pass the
 * root to bind. The empty-state child is found as a plain View, then handed to
 * BasketEmptyBinding.bind, whose result is stored in innerBinding. The first missing outer id
 * stops bind, and an exception from the nested bind propagates out of this one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binds the basket details screen: the service list and its empty state, the two child
 * fragment containers (services, therapist), the next-slot hint and the add and clear
 * buttons.
 */
public final class ScreenWithButtonsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout basketDetails;

  @NonNull
  public final FrameLayout fragmentWorkerDetails;

  @NonNull
  public final RecyclerView serviceItemsList;

  /**
   * Binding of the view with id basketEmptyState, built by BasketEmptyBinding.bind.
   */
  @NonNull
  public final BasketEmptyBinding innerBinding;

  @NonNull
  public final TextView anyNewServiceText;

  @NonNull
  public final Button addTreatmentBtn;

  @NonNull
  public final LinearLayout basketDeleteParent;

  /**
   * Filled from the clearBasketButton id.
   */
  @NonNull
  public final Button secondaryButton;

  private ScreenWithButtonsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout basketDetails, @NonNull FrameLayout fragmentWorkerDetails,
      @NonNull RecyclerView serviceItemsList, @NonNull BasketEmptyBinding innerBinding,
      @NonNull TextView anyNewServiceText, @NonNull Button addTreatmentBtn,
      @NonNull LinearLayout basketDeleteParent, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.basketDetails = basketDetails;
    this.fragmentWorkerDetails = fragmentWorkerDetails;
    this.serviceItemsList = serviceItemsList;
    this.innerBinding = innerBinding;
    this.anyNewServiceText = anyNewServiceText;
    this.addTreatmentBtn = addTreatmentBtn;
    this.basketDeleteParent = basketDeleteParent;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenWithButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id set to the last lookup attempted.
    missingId: {
      id = ViewIds2.basketDetails;
      LinearLayout basketDetails = ViewBindings.findChildViewById(rootView, id);
      if (basketDetails == null) {
        break missingId;
      }

      id = ViewIds2.fragmentWorkerDetails;
      FrameLayout fragmentWorkerDetails = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWorkerDetails == null) {
        break missingId;
      }

      id = ViewIds2.serviceItemsList;
      RecyclerView serviceItemsList = ViewBindings.findChildViewById(rootView, id);
      if (serviceItemsList == null) {
        break missingId;
      }

      id = ViewIds2.basketEmptyState;
      // Only the presence of the included view is checked here; its own children are resolved by
      // the nested bind in the next step.
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      // Called before the remaining outer lookups, so an error from the empty-state layout
      // surfaces before any missing anyNewServiceText, addTreatmentBtn, basketDeleteParent or
      // clearBasketButton is checked.
      BasketEmptyBinding binding_innerBinding = BasketEmptyBinding.bind(innerBinding);

      id = ViewIds2.anyNewServiceText;
      TextView anyNewServiceText = ViewBindings.findChildViewById(rootView, id);
      if (anyNewServiceText == null) {
        break missingId;
      }

      id = ViewIds2.addTreatmentBtn;
      Button addTreatmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTreatmentBtn == null) {
        break missingId;
      }

      id = ViewIds2.basketDeleteParent;
      LinearLayout basketDeleteParent = ViewBindings.findChildViewById(rootView, id);
      if (basketDeleteParent == null) {
        break missingId;
      }

      id = ViewIds2.clearBasketButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw view; the root must be a NestedScrollView
      // for the cast.
      return new ScreenWithButtonsBinding((NestedScrollView) rootView, basketDetails,
          fragmentWorkerDetails, serviceItemsList, binding_innerBinding, anyNewServiceText,
          addTreatmentBtn, basketDeleteParent, secondaryButton);
    }
    // Only outer lookups reach this line; the id here is never one checked inside
    // BasketEmptyBinding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
