/*
 * Keeps direct references to a layout whose root is a LinearLayout holding one required TextView.
 * inflate builds the view tree and passes its root to bind, which finds the TextView once and
 * casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  private LinearTextBinding(LinearLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearTextBinding bind(View rootView) {
    int id = ViewIds.label;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LinearTextBinding((LinearLayout) rootView, textView);
  }

  public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies the root's layout params. The view is
    // attached below only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutResources.linearText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
