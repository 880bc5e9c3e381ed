/*
 * Wraps a form layout whose root is a LinearLayout and exposes nineteen of its descendant views as
 * public final fields. Callers either use inflate(), which builds the layout from
 * ResourceIds.layoutDetailForm and then delegates to bind(), or call bind() on a root they already
 * have. bind() looks up each required view by id in a fixed sequence. It stops at the first one
 * not found and throws a NullPointerException carrying that id's resource name. Only when every
 * lookup succeeds does it build the binding through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renrinex.base.ui.views.CustomEditText;

public final class DetailFormBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot(), which returns it typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button cancelButton;

  public final Button confirmButton;

  public final ConstraintLayout contentLayout;

  public final TextView summaryText;

  public final NestedScrollView scrollContainer;

  public final View separator;

  public final CustomEditText firstInput;

  public final EditText noteInput;

  public final EditText commentInput;

  public final View divider;

  public final RecyclerView itemList;

  public final CustomEditText secondInput;

  public final ImageButton actionButton;

  public final RelativeLayout footerLayout;

  public final View footerDivider;

  public final TextView footerText;

  public final RelativeLayout bottomLayout;

  public final SwitchMaterial primarySwitch;

  public final SwitchMaterial secondarySwitch;

  /**
   * Private, so instances come only from bind(), which passes no nulls. Several parameters share a
   * type (two Buttons, two EditTexts, two CustomEditTexts, two SwitchMaterials), so the argument
   * order in bind() must match this order; a swap would still compile and bind the wrong view.
   */
  private DetailFormBinding(LinearLayout rootView, Button cancelButton,
      Button confirmButton, ConstraintLayout contentLayout,
      TextView summaryText, NestedScrollView scrollContainer,
      View separator, CustomEditText firstInput, EditText noteInput,
      EditText commentInput, View divider, RecyclerView itemList,
      CustomEditText secondInput, ImageButton actionButton,
      RelativeLayout footerLayout, View footerDivider, TextView footerText,
      RelativeLayout bottomLayout, SwitchMaterial primarySwitch,
      SwitchMaterial secondarySwitch) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.summaryText = summaryText;
    this.scrollContainer = scrollContainer;
    this.separator = separator;
    this.firstInput = firstInput;
    this.noteInput = noteInput;
    this.commentInput = commentInput;
    this.divider = divider;
    this.itemList = itemList;
    this.secondInput = secondInput;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
    this.bottomLayout = bottomLayout;
    this.primarySwitch = primarySwitch;
    this.secondarySwitch = secondarySwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the layout and its binding in one step; the returned binding's getRoot() is the newly
   * inflated view.
   */
  public static DetailFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view; adding is done explicitly below, only on request.
    View root = inflater.inflate(ResourceIds.layoutDetailForm, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing the exception is
    // thrown while the root is already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any View, but the final step needs the root to be a LinearLayout.
   */
  public static DetailFormBinding bind(View rootView) {
    // id always holds the id of the latest lookup, so after a break it names exactly the view that
    // was not found.
    int id;
    // Every break in this labelled block skips the return and lands on the error path below; the
    // block is left normally only by returning.
    missingId: {
      // Lookups run in this order, not in field order. If several views are missing, only the
      // first one in this sequence is reported; for example, with both secondInput and footerText
      // absent, the message names secondInput.
      id = ViewIds2.firstInput;
      CustomEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = ViewIds2.secondInput;
      CustomEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      // The RecyclerView is found under the formList id and stored in the itemList field.
      id = ViewIds2.formList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Found under the formActionButton id and stored as actionButton.
      id = ViewIds2.formActionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.primarySwitch;
      SwitchMaterial primarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (primarySwitch == null) {
        break missingId;
      }

      id = ViewIds2.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds2.secondarySwitch;
      SwitchMaterial secondarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondarySwitch == null) {
        break missingId;
      }

      id = ViewIds2.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds2.noteInput;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = ViewIds2.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ViewIds2.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds2.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds2.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ViewIds2.commentInput;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = ViewIds2.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds2.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = ViewIds2.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds2.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The cast comes only after all nineteen lookups succeed. A wrong root type whose children
      // are all present therefore fails here with ClassCastException instead of with the
      // missing-view message.
      return new DetailFormBinding((LinearLayout) rootView, cancelButton, confirmButton,
          contentLayout, summaryText, scrollContainer, separator, firstInput, noteInput, commentInput,
          divider, itemList, secondInput, actionButton, footerLayout, footerDivider, footerText,
          bottomLayout, primarySwitch, secondarySwitch);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // If the root's Resources do not know the id, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case is signalled as a NullPointerException, so callers catching a specific
    // type must catch that one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
