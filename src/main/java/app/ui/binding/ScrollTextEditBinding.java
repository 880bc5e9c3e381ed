/*
 * Binds an inflated ScrollView that holds a title TextView and an EditText. The caller inflates
 * the layout and passes its root to bind, which looks up the two children in order and throws on
 * the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class ScrollTextEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText parkingNotes;

  private ScrollTextEditBinding(@NonNull ScrollView root, @NonNull TextView titleText,
      @NonNull EditText parkingNotes) {
    this.root = root;
    this.titleText = titleText;
    this.parkingNotes = parkingNotes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollTextEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // A missing title stops the search at once, so the message names ViewIds2.viewIdInputTitle
      // even if the input is missing too.
      id = ViewIds2.viewIdInputTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdInputField;
      EditText parkingNotes = ViewBindings.findChildViewById(rootView, id);
      if (parkingNotes == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ScrollView.
      return new ScrollTextEditBinding((ScrollView) rootView, titleText, parkingNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
