/*
 * Binds a layout that is inflated straight into a parent ViewGroup and exposes five required
 * children: a header view, three TextViews and a ListLoadingLayout. inflate adds the layout's
 * views to parent and then calls bind on parent itself, so parent becomes the binding's root. bind
 * looks the children up in a fixed order and stops at the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

import com.renrinex.component_library.molecules.lists.ListLoadingLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListLoadingFooterBinding implements ViewBinding {
  private final View rootView;

  public final View headerView;

  public final TextView subtitleText;

  public final ListLoadingLayout loadingList;

  public final TextView titleText;

  public final TextView footerText;

  private ListLoadingFooterBinding(View rootView, View headerView, TextView subtitleText,
      ListLoadingLayout loadingList, TextView titleText, TextView footerText) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.subtitleText = subtitleText;
    this.loadingList = loadingList;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ListLoadingFooterBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Lookups run header, label, loadingList, caption, subtitle. If header and label resolve but
    // loadingList does not, id still holds ViewIds.loadingList, and that name is the one reported.
    missingId: {
      id = ViewIds.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.loadingList;
      ListLoadingLayout loadingList = ViewBindings.findChildViewById(rootView, id);
      if (loadingList == null) {
        break missingId;
      }

      id = ViewIds.caption;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ListLoadingFooterBinding(rootView, headerView, subtitleText, loadingList,
          titleText, footerText);
    }
    // getResourceName returns the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListLoadingFooterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A non-null parent is required because the inflated views become its children and parent is
    // the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int res = LayoutResources.listLoadingFooter;
    inflater.inflate(res, parent);
    return bind(parent);
  }
}
