/*
 * Binds a layout rooted in a NestedScrollView that holds a ProgressBar, an overlay View, a message
 * TextView, a RecyclerView and a Button. inflate() builds it from ResourceIds.layoutLoadingList
 * and delegates to bind(), attaching to parent only if asked. bind() requires all five views and
 * throws a NullPointerException with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class LoadingListBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ProgressBar loadingBar;

  public final View overlayView;

  public final TextView messageText;

  public final RecyclerView itemList;

  public final Button addButton;

  private LoadingListBinding(NestedScrollView rootView, ProgressBar loadingBar,
      View overlayView, TextView messageText, RecyclerView itemList, Button addButton) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.overlayView = overlayView;
    this.messageText = messageText;
    this.itemList = itemList;
    this.addButton = addButton;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static LoadingListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters at this point; attachment is the explicit step
    // below.
    View root = inflater.inflate(ResourceIds.layoutLoadingList, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingListBinding bind(View rootView) {
    int id;
    missingId: {
      // The message text is checked first, so its id is reported if it is among several absent
      // views.
      id = ViewIds2.loadingMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds2.overlayView;
      // Typed as plain View, so any view type with this id satisfies the check.
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds2.loadingList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds2.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The button is looked up under the paymentMethodsAddButton id and stored as addButton.
      id = ViewIds2.paymentMethodsAddButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all five lookups succeed.
      return new LoadingListBinding((NestedScrollView) rootView, loadingBar, overlayView, messageText,
          itemList, addButton);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
