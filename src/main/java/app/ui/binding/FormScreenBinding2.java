/*
 * Binds an inflated form layout rooted at a LinearLayout: a back button, four labels, two text
 * inputs and two buttons. Only bind is offered, so the caller inflates the layout and passes its
 * root. bind looks up the nine children in the order they are declared and stops at the first
 * missing one, throwing with that view's resource name; otherwise every field is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class FormScreenBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView label1;

  @NonNull
  public final EditText input1;

  @NonNull
  public final Button button1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final EditText input2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView label4;

  /**
   * Private, so bind is the only way to get an instance, and it passes the views in the same order
   * it found them.
   */
  private FormScreenBinding2(@NonNull LinearLayout root, @NonNull ImageButton backButton,
      @NonNull TextView label1, @NonNull EditText input1, @NonNull Button button1,
      @NonNull TextView label2, @NonNull EditText input2, @NonNull TextView label3,
      @NonNull Button button2, @NonNull TextView label4) {
    this.root = root;
    this.backButton = backButton;
    this.label1 = label1;
    this.input1 = input1;
    this.button1 = button1;
    this.label2 = label2;
    this.input2 = input2;
    this.label3 = label3;
    this.button2 = button2;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormScreenBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run top to bottom and the first null ends the block, so with both inputs missing the
    // message names ViewIds2.viewIdFormFirstInput.
    missingId: {
      id = ViewIds2.viewIdBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdFormFirstLabel;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdFormFirstInput;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdFormFirstButton;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdFormSecondLabel;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdFormSecondInput;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdFormThirdLabel;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // The second button is looked up after the third label, not next to the first button,
      // matching the constructor's argument order.
      id = ViewIds2.viewIdFormSecondButton;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdFormFourthLabel;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout.
      return new FormScreenBinding2((LinearLayout) rootView, backButton, label1, input1, button1,
          label2, input2, label3, button2, label4);
    }
    // id holds the failed lookup's id at this point; getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
