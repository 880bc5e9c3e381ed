/*
 * Holds a back image button, a text input and a submit button below a LinearLayout root. inflate
 * builds the searchBar layout, attaches it only on request and passes it to bind. bind finds each
 * child by id in a fixed order and returns a binding or throws, naming the first id that was not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final Button submitButton;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull EditText inputField, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.inputField = inputField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the search bar root itself rather than the parent, so
    // bind searches the right tree.
    View root = inflater.inflate(ResourceIds.searchBar, parent, false);
    // A true flag requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      // The back button is found with the same image-button id constant that
      // MessageComposerBinding uses for its attach button. Changing that constant affects both
      // bindings.
      id = ViewIds2.viewIdImageButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdSearchInput;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds2.viewIdSearchSubmit;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed, so a wrong root type
      // throws ClassCastException here.
      return new SearchBarBinding((LinearLayout) rootView, backButton, inputField, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
