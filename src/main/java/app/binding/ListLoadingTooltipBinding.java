/*
 * Binds a layout inflated directly into a parent ViewGroup and exposes seven required children,
 * among them a TooltipCenteredView, an ImageView and a ListLoadingLayout. inflate attaches the
 * layout's views to parent and binds parent itself, which becomes the root returned by getRoot.
 * bind resolves each child in a fixed order and throws for the first one that is absent. A binding
 * is therefore only constructed once every child lookup has returned a view.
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

public final class ListLoadingTooltipBinding implements ViewBinding {
  private final View rootView;

  public final View headerView;

  public final TooltipCenteredView tooltip;

  public final ImageView icon;

  public final View divider;

  public final ListLoadingLayout loadingList;

  public final TextView titleText;

  public final TextView subtitleText;

  private ListLoadingTooltipBinding(View rootView, View headerView, TooltipCenteredView tooltip,
      ImageView icon, View divider, ListLoadingLayout loadingList, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.tooltip = tooltip;
    this.icon = icon;
    this.divider = divider;
    this.loadingList = loadingList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ListLoadingTooltipBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Order is header, tooltip, icon, divider, loadingList, subtitle, title. The first id not
    // found is the one named in the exception, even if later ones are missing too.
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

      id = ViewIds.loadingList;
      ListLoadingLayout loadingList = ViewBindings.findChildViewById(rootView, id);
      if (loadingList == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      // The titleText field is filled from the view with ViewIds.subtitle, and the next lookup
      // fills subtitleText from ViewIds.title.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ListLoadingTooltipBinding(rootView, headerView, tooltip, icon, divider,
          loadingList, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListLoadingTooltipBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Rejecting null up front names the argument. With a null parent nothing would be attached,
    // and bind would have no tree to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int res = LayoutResources.listLoadingTooltip;
    inflater.inflate(res, parent);
    return bind(parent);
  }
}
