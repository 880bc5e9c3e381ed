/*
 * Binds a product details layout with a ConstraintLayout root to an action Button, a close
 * ImageButton and an EcomProductDetailsView. inflate builds the view tree from
 * ResourceIds.layoutEcomProductDetails and hands it to bind. bind looks up the three children in
 * that order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.ecom.details.EcomProductDetailsView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class EcomProductDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EcomProductDetailsView productDetailsView;

  private EcomProductDetailsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button actionButton, @NonNull ImageButton closeButton,
      @NonNull EcomProductDetailsView productDetailsView) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.productDetailsView = productDetailsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EcomProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params from parent while still
    // returning the layout's own root. With true, LayoutInflater would return parent, and bind
    // would then work on the wrong view.
    View root = inflater.inflate(ResourceIds.layoutEcomProductDetails, parent, false);
    // Attaching by hand afterwards means root is the returned view in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return EcomProductDetailsBinding.bind(root);
  }

  @NonNull
  public static EcomProductDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // If the action button is found but the close button is not, the block is left with id set to
    // viewIdCloseButton, and the details view is never searched.
    missingId: {
      id = ViewIds2.viewIdProductActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdProductDetailsView;
      EcomProductDetailsView productDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException after all three children have been found.
      return new EcomProductDetailsBinding((ConstraintLayout) rootView, actionButton, closeButton,
          productDetailsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
