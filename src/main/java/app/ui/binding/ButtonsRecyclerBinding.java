/*
 * Holds typed references to the back button, action button and RecyclerView of one layout built
 * from ResourceIds.layoutButtonsRecycler. inflate creates the view tree and calls bind, which
 * finds the three children in order and throws on the first one absent, so a returned binding has
 * every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ButtonsRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ButtonsRecyclerBinding(@NonNull ConstraintLayout root, @NonNull ImageButton backButton,
      @NonNull Button actionButton, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; passing parent still lets its layout
    // params be applied to that root.
    View root = inflater.inflate(ResourceIds.layoutButtonsRecycler, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookup key is ViewIds2.viewIdHeaderAction, the same constant other bindings here use
      // for an ImageView and for a Button.
      id = ViewIds2.viewIdHeaderAction;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdListActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdItemsRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root has
      // another type.
      return new ButtonsRecyclerBinding((ConstraintLayout) rootView, backButton, actionButton,
          recyclerView);
    }
    // Only a break from the block reaches here, with id still holding the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
