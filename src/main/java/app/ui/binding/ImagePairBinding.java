/*
 * Binds a ConstraintLayout-rooted layout with two image views. inflate builds it, and bind finds
 * both images by ID, first then second. It returns the binding only when both exist and otherwise
 * throws with the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding class for a layout holding two image views.
 */
public final class ImagePairBinding implements ViewBinding {
  /**
   * Constraint layout serving as the root of the layout.
   */
  private final ConstraintLayout root;

  public final ImageView firstImage;

  public final ImageView secondImage;

  private ImagePairBinding(ConstraintLayout root, ImageView first, ImageView second) {
    this.root = root;
    this.firstImage = first;
    this.secondImage = second;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, goes to bind; parent is used only
    // when attachToParent is true.
    View root = inflater.inflate(ResourceIds.imagePair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImagePairBinding bind(View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      id = ViewIds2.firstImage;
      ImageView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = ViewIds2.secondImage;
      ImageView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a missing image is reported before a wrong
      // root type would be.
      return new ImagePairBinding((ConstraintLayout) rootView, first, second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
