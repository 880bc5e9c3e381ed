/*
 * Binds a ConstraintLayout screen section with a RecyclerView, a retry Button, an empty-state
 * LinearLayout, a message TextView, a FrameLayout and a ProgressBar. inflate() builds it from
 * ResourceIds.layoutListStatus, optionally attaches it to parent, then calls bind(). bind()
 * requires all six views, checking them in a fixed order and throwing a NullPointerException that
 * names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ListStatusBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button retryButton;

  public final FrameLayout contentFrame;

  public final LinearLayout emptyState;

  public final ProgressBar loadingBar;

  public final TextView messageText;

  public final RecyclerView itemList;

  private ListStatusBinding(ConstraintLayout rootView, Button retryButton,
      FrameLayout contentFrame, LinearLayout emptyState,
      ProgressBar loadingBar, TextView messageText,
      RecyclerView itemList) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.contentFrame = contentFrame;
    this.emptyState = emptyState;
    this.loadingBar = loadingBar;
    this.messageText = messageText;
    this.itemList = itemList;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only shapes the layout parameters; adding happens below when
    // requested.
    View root = inflater.inflate(ResourceIds.layoutListStatus, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a binding failure leaves the root already inside parent.
    return bind(root);
  }

  public static ListStatusBinding bind(View rootView) {
    int id;
    missingId: {
      // The list is checked first, so its id is reported whenever it is among several missing
      // views.
      id = ViewIds2.statusList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds2.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds2.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // Found under statusMessageText and stored as messageText.
      id = ViewIds2.statusMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds2.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds2.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups. The constructor parameters are
      // ordered differently from the lookups, so the arguments must follow the constructor's
      // order.
      return new ListStatusBinding((ConstraintLayout) rootView, retryButton, contentFrame, emptyState,
          loadingBar, messageText, itemList);
    }
    // The message carries the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
