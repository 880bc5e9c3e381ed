/*
 * Holds the views of a tag editor under a ConstraintLayout root: a flow layout of tags, add and
 * remove buttons, a custom text input, a row of options and three text views. Only bind exists, so
 * the view must already be inflated. bind finds the eight children in order and stops at the first
 * null, throwing a NullPointerException with that id's resource name. When every child is found,
 * it constructs the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ViewIds2;

import com.renrinex.base.ui.views.CustomEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.apmem.tools.layouts.FlowLayout;

public final class TagEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * FlowLayout and CustomEditText are not Android framework classes. The layout must use exactly
   * these classes under these ids, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout tagFlow;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final CustomEditText inputText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  private TagEditorBinding(@NonNull ConstraintLayout root, @NonNull FlowLayout tagFlow,
      @NonNull ImageButton addButton, @NonNull ImageButton removeButton,
      @NonNull CustomEditText inputText, @NonNull TextView titleText,
      @NonNull LinearLayout optionsLayout, @NonNull TextView labelText, @NonNull TextView hintText) {
    this.root = root;
    this.tagFlow = tagFlow;
    this.addButton = addButton;
    this.removeButton = removeButton;
    this.inputText = inputText;
    this.titleText = titleText;
    this.optionsLayout = optionsLayout;
    this.labelText = labelText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagEditorBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that on a break it names the view not found.
    int id;
    missingId: {
      id = ViewIds2.tagFlow;
      // The flow layout is checked first. If it and any later view are both absent, only the
      // tagFlow id appears in the message.
      FlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = ViewIds2.tagAddButton;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ViewIds2.tagRemoveButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = ViewIds2.tagInputText;
      CustomEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ViewIds2.tagTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.tagOptionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = ViewIds2.tagLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds2.tagHintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new TagEditorBinding((ConstraintLayout) rootView, tagFlow, addButton, removeButton,
          inputText, titleText, optionsLayout, labelText, hintText);
    }
    // Turns the numeric id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
