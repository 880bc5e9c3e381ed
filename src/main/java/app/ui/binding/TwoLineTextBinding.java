/*
 * Binds a LinearLayout holding two TextViews. inflate() builds the layout from
 * ResourceIds.layoutTwoLineText, optionally adds it to parent, and then calls bind(). bind() looks
 * up the first and second text in that order and throws a NullPointerException naming the first id
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class TwoLineTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView firstText;

  public final TextView secondText;

  private TwoLineTextBinding(LinearLayout rootView, TextView firstText,
      TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TwoLineTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layoutTwoLineText, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoLineTextBinding bind(View rootView) {
    int id;
    missingId: {
      // If both texts are missing, this id is the one reported, since the lookups stop at the
      // first miss.
      id = ViewIds2.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds2.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TwoLineTextBinding((LinearLayout) rootView, firstText, secondText);
    }
    // id still holds the failed lookup's id here, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
