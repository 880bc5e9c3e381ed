/*
 * Binds a view tree whose root is a LinearLayout with a BasketServiceHeader below it. bind() casts
 * the root, finds the header by id, and returns a binding; if the header is absent it throws an
 * exception naming the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

import com.renrinex.component_library.molecules.bars.BasketServiceHeader;

public final class BasketHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout contentLayout;

  public final BasketServiceHeader serviceHeader;

  private BasketHeaderBinding(LinearLayout rootView, LinearLayout headerChild0,
      BasketServiceHeader serviceHeader) {
    this.rootView = rootView;
    this.contentLayout = headerChild0;
    this.serviceHeader = serviceHeader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BasketHeaderBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException rather than with the missing-view message.
    LinearLayout headerChild0 = (LinearLayout) rootView;

    int id;
    missingId: {
      id = ViewIds2.serviceHeader;
      BasketServiceHeader serviceHeader = ViewBindings.findChildViewById(headerChild0, id);
      if (serviceHeader == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and contentLayout are the same object for the life
      // of the binding.
      return new BasketHeaderBinding(headerChild0, headerChild0, serviceHeader);
    }
    String missingId = headerChild0.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
