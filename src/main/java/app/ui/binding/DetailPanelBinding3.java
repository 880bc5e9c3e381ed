/*
 * Binds a LinearLayout-rooted panel holding a divider, a label, a value text and an action
 * ConstraintLayout. inflate builds the layout from ResourceIds.detailPanel, adds it to the parent
 * only when asked, and passes it to bind. bind finds the four children by id in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/**
 * Binding class for a layout resource.
 */
public final class DetailPanelBinding3 implements ViewBinding {
  private final LinearLayout root;

  public final View dividerView;

  public final TextView labelText;

  public final TextView valueText;

  public final ConstraintLayout actionLayout;

  private DetailPanelBinding3(LinearLayout root, View dividerView,
      TextView labelText, TextView valueText,
      ConstraintLayout actionLayout) {
    this.root = root;
    this.dividerView = dividerView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.actionLayout = actionLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DetailPanelBinding3 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.detailDivider;
      // The divider is typed as plain View, so any view class with this id is accepted; the three
      // later lookups also require the expected class.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds2.detailLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds2.detailValue;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds2.detailActionLayout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      return new DetailPanelBinding3((LinearLayout) rootView, dividerView, labelText, valueText,
          actionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DetailPanelBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. The explicit addView below is therefore the only add. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(ResourceIds.detailPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
