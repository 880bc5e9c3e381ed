/*
 * Binds a form whose root is a ScrollView: an image button, a text view, a linear layout, a
 * progress bar, a button, an editable text field and an inner ConstraintLayout. Callers inflate
 * the layout themselves and pass its root to bind. bind searches the seven children in that order
 * and returns a binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  /**
   * The inner ConstraintLayout is a searched child with id ViewIds2.formContent, unlike the
   * ScrollView root, which comes from the cast of rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  private ScrollFormBinding2(@NonNull ScrollView rootView, @NonNull ImageButton imageButton,
      @NonNull TextView textView, @NonNull LinearLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull Button button, @NonNull EditText editText,
      @NonNull ConstraintLayout constraintLayout) {
    this.root = rootView;
    this.imageButton = imageButton;
    this.textView = textView;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.button = button;
    this.editText = editText;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollFormBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = ViewIds2.formImageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ViewIds2.formText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds2.formLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds2.formProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds2.formButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds2.formEditText;
      // findChildViewById returns the found view typed to the variable, so this slot needs an
      // EditText, or a subclass of it, under ViewIds2.formEditText.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds2.formContent;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // ScrollView is the only root type accepted here; the seven found views are passed in the
      // same order as the fields.
      return new ScrollFormBinding2((ScrollView) rootView, imageButton, textView, linearLayout,
          progressBar, button, editText, constraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
