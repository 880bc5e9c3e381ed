/*
 * Wraps a layout whose root is itself the two-line list view. No child lookups take place, and
 * getRoot and listView hand back the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.component_library.molecules.lists.Lists2LinesReversed;

import app.resources3.ResourceIds;
import androidx.viewbinding.ViewBinding;

/**
 * View binding class for the list item layout.
 *
 * The root view is itself the reversed two-line list view.
 */
public final class ListItemBinding2 implements ViewBinding {
  private final Lists2LinesReversed rootView;

  /**
   * Same object as the root, exposed as a public field for callers.
   */
  public final Lists2LinesReversed listView;

  private ListItemBinding2(Lists2LinesReversed rootView, Lists2LinesReversed listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  public Lists2LinesReversed getRoot() {
    return rootView;
  }

  public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.basketServiceItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemBinding2 bind(View rootView) {
    // The explicit check gives a NullPointerException naming rootView. Any other root that is not
    // this list view fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Lists2LinesReversed listView = (Lists2LinesReversed) rootView;

    return new ListItemBinding2((Lists2LinesReversed) rootView, listView);
  }
}
