/*
 * Wraps the views of one inflated basket add-ons layout so callers reach them through typed final
 * fields instead of repeated lookups. inflate builds the layout from
 * ResourceIds.layoutBasketAddons, adds it to a parent only on request, and hands the root to bind.
 * bind looks up nine child views in a fixed order and either builds the binding or throws, naming
 * the first id it could not find. Three more fields are not looked up at all but reuse views
 * already found, so each of those pairs refers to one and the same widget.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.bars.BasketServiceHeader;
import com.renrinex.component_library.molecules.lists.Lists1LineDefault;
import com.renrinex.component_library.molecules.lists.addon_carousel.Addons;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class BasketAddonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Addons addons;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Lists1LineDefault itemList;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final BasketServiceHeader basketHeader;

  @NonNull
  public final Lists1LineDefault secondList;

  @NonNull
  public final FrameLayout secondContainer;

  @NonNull
  public final Button selectStartTimeButton;

  @NonNull
  public final FrameLayout serviceDurationParent;

  @NonNull
  public final Lists1LineDefault serviceStartTime;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument;
   * the fields therefore never hold null once an object exists.
   */
  private BasketAddonsBinding(@NonNull ConstraintLayout root, @NonNull Addons addons,
      @NonNull View divider, @NonNull ImageButton backButton, @NonNull Button actionButton,
      @NonNull Lists1LineDefault itemList, @NonNull FrameLayout itemContainer,
      @NonNull BasketServiceHeader basketHeader, @NonNull Lists1LineDefault secondList,
      @NonNull FrameLayout secondContainer, @NonNull Button selectStartTimeButton, @NonNull FrameLayout serviceDurationParent, @NonNull Lists1LineDefault serviceStartTime) {
    this.root = root;
    this.addons = addons;
    this.divider = divider;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.itemContainer = itemContainer;
    this.basketHeader = basketHeader;
    this.secondList = secondList;
    this.secondContainer = secondContainer;
    this.selectStartTimeButton = selectStartTimeButton;
    this.serviceDurationParent = serviceDurationParent;
    this.serviceStartTime = serviceStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BasketAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // parent; bind needs that root, and attaching is then done by hand below.
    View root = inflater.inflate(ResourceIds.layoutBasketAddons, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketAddonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id at the lookup that failed;
    // reaching the return skips the error code entirely.
    missingId: {
      id = ViewIds2.viewIdAddons;
      Addons addons = ViewBindings.findChildViewById(rootView, id);
      if (addons == null) {
        break missingId;
      }

      id = ViewIds2.viewIdBasketDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.viewIdBasketBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdBasketActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdBasketItemList;
      Lists1LineDefault itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdBasketItemContainer;
      FrameLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = ViewIds2.viewIdBasketHeader;
      BasketServiceHeader basketHeader = ViewBindings.findChildViewById(rootView, id);
      if (basketHeader == null) {
        break missingId;
      }

      id = ViewIds2.viewIdBasketSecondList;
      Lists1LineDefault secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdBasketSecondContainer;
      FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      // No lookup for this field: it aliases actionButton, so selectStartTimeButton and
      // actionButton are the same Button and a listener set on one applies to the other.
      Button selectStartTimeButton = actionButton;

      // serviceDurationParent is the same FrameLayout object as itemContainer.
      FrameLayout serviceDurationParent = itemContainer;

      // serviceStartTime is the same Lists1LineDefault object as secondList.
      Lists1LineDefault serviceStartTime = secondList;

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // nine children were found.
      return new BasketAddonsBinding((ConstraintLayout) rootView, addons, divider, backButton,
          actionButton, itemList, itemContainer, basketHeader, secondList, secondContainer, selectStartTimeButton, serviceDurationParent, serviceStartTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
