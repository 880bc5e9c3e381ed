/*
 * Binds a LinearLayout root that holds an included header layout and a RecyclerView. The found
 * header view is handed to IconLabelBinding.bind, and the result is kept as a nested binding, so
 * the header's own children are reached through headerBinding. A missing header or list ends in a
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class HeaderListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IconLabelBinding headerBinding;

  public final RecyclerView itemList;

  private HeaderListBinding(LinearLayout rootView,
      IconLabelBinding headerBinding, RecyclerView itemList) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.itemList = itemList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds2.header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      // Unlike the other checks, a null header does not break. It skips the if body and falls out
      // of the labelled block with id still set to the header id, which the code below then
      // reports.
      if (headerBinding != null) {
        IconLabelBinding binding_headerBinding = IconLabelBinding.bind(headerBinding);

        // The list lookup only happens after the nested header binding has been created.
        id = ViewIds2.headerItemList;
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
          break missingId;
        }

        return new HeaderListBinding((LinearLayout) rootView, binding_headerBinding, itemList);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
