/*
 * Binds an already inflated, ConstraintLayout-rooted screen with a back button, three two-line
 * list rows, a one-line list row, a divider, a RelativeLayout and two buttons. It has no inflate
 * method, so the caller inflates the layout and passes the root view to bind. bind finds the nine
 * children by ID in order and builds the binding only when all of them exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.renrinex.component_library.molecules.lists.Lists1LineDefault;
import com.renrinex.component_library.molecules.lists.Lists2LinesReversed;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for a screen built from list rows and action buttons.
 */
public final class ListItemsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final Lists2LinesReversed listHeader;

  public final View dividerView;

  public final RelativeLayout relativeLayout;

  public final Button actionButton;

  public final Lists2LinesReversed listFooter;
  public final Lists1LineDefault listDefault;

  /**
   * Filled from the view with the materialButton ID, not from an ID matching this field's name.
   */
  public final MaterialButton retryPayment;

  public final Lists2LinesReversed listExtra;

  private ListItemsBinding(
      ConstraintLayout rootView,
      ImageButton backButton,
      Lists2LinesReversed listHeader,
      View dividerView,
      RelativeLayout relativeLayout,
      Button actionButton,
      Lists2LinesReversed listFooter,
      Lists1LineDefault listDefault,
      MaterialButton retryPayment,
      Lists2LinesReversed listExtra) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.listHeader = listHeader;
    this.dividerView = dividerView;
    this.relativeLayout = relativeLayout;
    this.actionButton = actionButton;
    this.listFooter = listFooter;
    this.listDefault = listDefault;
    this.retryPayment = retryPayment;
    this.listExtra = listExtra;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The argument must already be the layout's root: its children are searched by ID, and the root
   * itself is cast to ConstraintLayout at the end.
   */
  public static ListItemsBinding bind(View view) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Each failing lookup breaks out of this block with id set to the ID just tried. The exception
    // below then names that view, and later lookups are never attempted.
    missingId: {
      id = ViewIds2.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(view, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.listHeader;
      Lists2LinesReversed listHeader = ViewBindings.findChildViewById(view, id);
      if (listHeader == null) {
        break missingId;
      }

      id = ViewIds2.dividerView;
      View dividerView = ViewBindings.findChildViewById(view, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds2.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ViewIds2.actionButton;
      Button actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.listFooter;
      Lists2LinesReversed listFooter = ViewBindings.findChildViewById(view, id);
      if (listFooter == null) {
        break missingId;
      }

      id = ViewIds2.listDefault;
      Lists1LineDefault listDefault = ViewBindings.findChildViewById(view, id);
      if (listDefault == null) {
        break missingId;
      }

      // The view with this ID is assigned as a MaterialButton. A view of another class there
      // raises ClassCastException rather than the missing-view error.
      id = ViewIds2.materialButton;
      MaterialButton retryPayment = ViewBindings.findChildViewById(view, id);
      if (retryPayment == null) {
        break missingId;
      }

      id = ViewIds2.listExtra;
      Lists2LinesReversed listExtra = ViewBindings.findChildViewById(view, id);
      if (listExtra == null) {
        break missingId;
      }

      // Reached only with all nine views non-null; the root cast is the last step that can fail.
      return new ListItemsBinding(
          (ConstraintLayout) view,
          backButton,
          listHeader,
          dividerView,
          relativeLayout,
          actionButton,
          listFooter,
          listDefault,
          retryPayment,
          listExtra);
    }
    // The resource name of the last ID tried becomes the message. For example, a layout lacking
    // listDefault yields that ID's name after the six earlier lookups succeeded.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
