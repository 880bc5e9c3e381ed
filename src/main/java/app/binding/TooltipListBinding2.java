/*
 * Binds a layout inflated directly into a parent ViewGroup, exposing seven required children: a
 * header, a TooltipCenteredView, an ImageView, a divider, two TextViews and a ListLoadingLayout.
 * inflate attaches the layout's views to parent and binds parent itself, which getRoot then
 * returns. bind resolves each child once in a fixed order, so later code reads the fields instead
 * of searching the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

import com.renrinex.component_library.molecules.lists.ListLoadingLayout;
import com.renrinex.component_library.molecules.tooltips.TooltipCenteredView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TooltipListBinding2 implements ViewBinding {
  private final View rootView;

  public final View headerView;

  public final TooltipCenteredView tooltip;

  public final ImageView icon;

  public final View divider;

  public final TextView titleText;

  public final ListLoadingLayout loadingList;

  public final TextView subtitleText;

  private TooltipListBinding2(View rootView, View headerView, TooltipCenteredView tooltip,
      ImageView icon, View divider, TextView titleText, ListLoadingLayout loadingList,
      TextView subtitleText) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.tooltip = tooltip;
    this.icon = icon;
    this.divider = divider;
    this.titleText = titleText;
    this.loadingList = loadingList;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TooltipListBinding2 bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Order is header, tooltip, icon, divider, label, loadingList, subtitle. The first one missing
    // stops the checks, and its id, not a later one, goes into the exception.
    missingId: {
      id = ViewIds.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.tooltip;
      TooltipCenteredView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.loadingList;
      // A view with ViewIds.loadingList of another class fails on this assignment with
      // ClassCastException instead of the missing-view error.
      ListLoadingLayout loadingList = ViewBindings.findChildViewById(rootView, id);
      if (loadingList == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new TooltipListBinding2(rootView, headerView, tooltip, icon, divider, titleText,
          loadingList, subtitleText);
    }
    // getResourceName throws Resources.NotFoundException if the id itself is unknown to the
    // resources, and that replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TooltipListBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent is required because the views are attached to it and bind searches it, so a null
    // parent leaves no tree to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int res = LayoutResources.tooltipList;
    inflater.inflate(res, parent);
    return bind(parent);
  }
}
