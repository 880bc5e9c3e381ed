/*
 * Binds a layout whose root is a NestedScrollView and exposes a Button, an ImageView and two
 * TextViews inside it. Either inflate overload creates the tree detached, adds it to a parent only
 * when asked, and passes the root to bind. bind resolves the four children and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollButtonBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final Button button;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  private ScrollButtonBinding(NestedScrollView rootView, Button button, ImageView icon,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ScrollButtonBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Lookups go button, image, title, message; the first id not found is the one reported.
    missingId: {
      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.message;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated root is not a NestedScrollView.
      return new ScrollButtonBinding((NestedScrollView) rootView, button, icon, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ScrollButtonBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false creates the tree without parent-derived layout params and
    // never attaches it.
    return inflate(inflater, null, false);
  }

  public static ScrollButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params while the check below decides
    // attachment. Passing attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(LayoutResources.scrollButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
