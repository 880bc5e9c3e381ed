/*
 * Binds the input field and three text views of a form field layout whose root is a LinearLayout.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind finds the
 * four children by ID in a fixed order and throws on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the form field layout.
 */
public final class FormFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  private FormFieldBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull TextView labelText, @NonNull TextView hintText, @NonNull TextView
      errorText) {
    this.rootView = rootView;
    this.input = input;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches the view itself, so a
    // single addView happens below when attachToParent is true. parent must then be non-null.
    android.view.View root = inflater.inflate(ResourceIds.formField, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFieldBinding bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      id = ViewIds2.inputField;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Field names differ from the IDs they come from: labelText is read from headlineText and
      // hintText from supportingText. When tracing a field back to the layout, search by the ID,
      // not the field name.
      id = ViewIds2.headlineText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds2.supportingText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // errorText is also the ID that ScreenWithTopBarBinding reads as its headerSubtitle.
      id = ViewIds2.statusText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new FormFieldBinding((LinearLayout) rootView, input, labelText,
          hintText, errorText);
    }
    // id holds the last ID tried. For example, with input found but headlineText absent, the
    // message names headlineText.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
