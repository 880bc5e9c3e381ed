/*
 * Wraps an inflated FrameLayout that holds an included header layout and a RecyclerView; bind
 * binds the header into a SingleTextBinding and then finds the list, throwing for the first absent
 * ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class RecyclerListBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SingleTextBinding header;

  @NonNull
  public final RecyclerView list;

  private RecyclerListBinding3(@NonNull FrameLayout rootView, @NonNull SingleTextBinding header,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding3 bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one missing.
    int id;
    missingId: {
      id = ViewIds2.listHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound before the list lookup, so if SingleTextBinding.bind throws, that
      // exception escapes even when the list is also absent.
      SingleTextBinding binding_header = SingleTextBinding.bind(header);

      id = ViewIds2.recyclerList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or the cast fails.
      return new RecyclerListBinding3((FrameLayout) rootView, binding_header, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
