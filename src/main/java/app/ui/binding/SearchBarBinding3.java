/*
 * Binds a LinearLayout search bar built from ResourceIds.layoutSearchBar: an image button, a text
 * input and a submit button. inflate creates the layout detached, adds it to parent only on
 * request, and passes the root to bind. bind looks up the three children in order and throws,
 * naming the first missing id, if any lookup returns null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class SearchBarBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final Button submitButton;

  private SearchBarBinding3(@NonNull LinearLayout root, @NonNull ImageButton searchButton,
      @NonNull EditText searchInput, @NonNull Button submitButton) {
    this.root = root;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchBarBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the bar's root; parent still provides layout params.
    View root = inflater.inflate(ResourceIds.layoutSearchBar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // searchButton is looked up under ViewIds2.viewIdBackButton; the lookup depends only on the
      // id constant, not on the field name.
      id = ViewIds2.viewIdBackButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdSearchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds2.viewIdSubmitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // ClassCastException follows if the root is not a LinearLayout.
      return new SearchBarBinding3((LinearLayout) rootView, searchButton, searchInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
