/*
 * Binds a layout inflated straight into a parent ViewGroup and exposes its two required TextViews.
 * inflate attaches the layout's views to parent and binds parent itself as the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoTextBinding2 implements ViewBinding {
  private final View rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  private TwoTextBinding2(View rootView, TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TwoTextBinding2 bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // heading is checked first, then title. titleText holds the view with ViewIds.heading, and
    // subtitleText holds the one with ViewIds.title.
    missingId: {
      id = ViewIds.heading;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new TwoTextBinding2(rootView, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TwoTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected because the inflated views are added to it and bind looks them up
    // under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int res = LayoutResources.twoText;
    // The result of inflate is not needed, since with a non-null parent and attaching it is parent
    // itself.
    inflater.inflate(res, parent);
    return bind(parent);
  }
}
