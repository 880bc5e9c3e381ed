/*
 * Binds a layout inflated straight into a parent ViewGroup that holds a header, a divider view, a
 * ListLoadingLayout, a RecyclerView and a footer TextView. inflate attaches the layout's views to
 * parent and binds parent itself as the root. bind checks the five children in order and either
 * returns a binding with all of them or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

import com.renrinex.component_library.molecules.lists.ListLoadingLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLoadingBinding implements ViewBinding {
  private final View rootView;

  public final View headerView;

  public final View divider;

  public final ListLoadingLayout loadingList;

  public final RecyclerView recyclerView;

  public final TextView footerText;

  private RecyclerLoadingBinding(View rootView, View headerView, View divider,
      ListLoadingLayout loadingList, RecyclerView recyclerView, TextView footerText) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.divider = divider;
    this.loadingList = loadingList;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RecyclerLoadingBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.icon;
      // The divider field is the view found under ViewIds.icon. It is typed only as View, so a
      // view of any class with that id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.loadingList;
      ListLoadingLayout loadingList = ViewBindings.findChildViewById(rootView, id);
      if (loadingList == null) {
        break missingId;
      }

      id = ViewIds.recycler;
      // findChildViewById returns the found view cast to the declared type. A view with this id
      // that is not a RecyclerView therefore fails here with ClassCastException rather than the
      // missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new RecyclerLoadingBinding(rootView, headerView, divider, loadingList, recyclerView,
          footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RecyclerLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent must be non-null, because the inflated views are added to it and it is the view bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int res = LayoutResources.recyclerLoading;
    inflater.inflate(res, parent);
    return bind(parent);
  }
}
