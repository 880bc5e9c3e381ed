/*
 * Binds a ConstraintLayout holding an action button, a message text and a TopBarSmall bar. bind
 * finds these three children by id in that order and returns the binding only when all exist.
 * Otherwise it throws a NullPointerException naming the first missing id. Callers pass an already
 * inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.bars.TopBarSmall;

import app.resources3.ViewIds2;

/**
 * Binding class for a layout resource.
 */
public final class TopBarDialogBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button actionButton;

  public final TextView messageText;

  public final TopBarSmall topBar;

  private TopBarDialogBinding(ConstraintLayout root, Button actionButton,
      TextView messageText, TopBarSmall topBar) {
    this.root = root;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.topBar = topBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Example: with the button and message found but no view under topBarDialogBar, id ends on that
   * entry and the message names it. A found view that is not a TopBarSmall throws
   * ClassCastException at the assignment instead.
   */
  public static TopBarDialogBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.topBarDialogAction;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.topBarDialogMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds2.topBarDialogBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new TopBarDialogBinding((ConstraintLayout) rootView, actionButton, messageText,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
