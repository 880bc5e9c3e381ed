/*
 * Binds a FrameLayout-rooted product layout that holds an image and a product details view.
 * inflate creates the layout from ResourceIds.productDetailsLayout and passes the root to bind.
 * bind requires both children and otherwise throws with the resource name of the first id that was
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import com.mivobex.ui.views.ecom.details.EcomProductDetailsView;

public final class ProductDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from ViewIds2.cardImage, the same id that CardItemBinding2 uses for its iconImage.
   */
  @NonNull
  public final ImageView productImage;

  @NonNull
  public final EcomProductDetailsView productDetails;

  private ProductDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView productImage, @NonNull EcomProductDetailsView productDetails) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productDetails = productDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent only provides layout params during inflation; the root is added to it only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.productDetailsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    // If the image is absent, the throw names ViewIds2.cardImage and the details view is never
    // looked up.
    missingId: {
      id = ViewIds2.cardImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = ViewIds2.productDetails;
      EcomProductDetailsView productDetails = ViewBindings.findChildViewById(rootView, id);
      if (productDetails == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. This runs only after both
      // lookups succeed.
      return new ProductDetailsBinding((FrameLayout) rootView, productImage, productDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
