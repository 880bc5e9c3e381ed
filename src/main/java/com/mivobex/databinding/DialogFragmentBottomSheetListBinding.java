/*
 * Holds typed references to the close button, title text and list of an inflated
 * dialog_fragment_bottom_sheet_list tree. inflate builds the tree and passes it to bind. bind
 * looks the three ids up in order and builds the binding when all exist, or throws naming the
 * first one missing.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout dialog_fragment_bottom_sheet_list: the views its screen reads.
 */
public final class DialogFragmentBottomSheetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogFragmentBottomSheetListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imageButton, @NonNull TextView textView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBottomSheetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the layout root, not parent, so bind can cast it. parent
    // must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBottomSheetListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup; a null result breaks out with id still naming
    // that view, so the error below always reports the first missing one in the order imageButton,
    // textView, recyclerView.
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; the cast still fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new DialogFragmentBottomSheetListBinding((LinearLayout) rootView, imageButton, textView, recyclerView);
    }
    // Converts the recorded int id to its resource name for the message; an id that is not a known
    // resource makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
