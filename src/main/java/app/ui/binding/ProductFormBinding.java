/*
 * Binds the product form layout. It is a FrameLayout holding submit, close and cart buttons, a
 * text input, a star rating, a tag flow layout, an image, price and hint texts, several container
 * layouts and one included header layout. inflate builds it from ResourceIds.productForm, adds it
 * to the parent only when asked, and runs bind. bind checks fourteen ids in a fixed order and
 * passes the header's container straight to IncludedViewBinding.bind. The first id that finds
 * nothing is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.StarRatingView;

import org.apmem.tools.layouts.FlowLayout;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/**
 * Binding class for a layout resource.
 */
public final class ProductFormBinding implements ViewBinding {
  private final FrameLayout root;

  /**
   * Found under the id mainButton, which RatingCardBinding also uses for an ImageButton. In this
   * layout the view with that id must be a Button; an ImageButton would fail the cast, since it
   * does not extend Button.
   */
  public final Button submitButton;

  public final LinearLayout formLayout;

  public final ImageButton closeButton;

  public final View separatorView;

  public final EditText inputField;

  public final RelativeLayout infoLayout;

  public final FlowLayout tagsLayout;

  public final TextView hintText;

  public final LinearLayout bottomLayout;

  /**
   * Nested binding for the included layout found under productHeader; that layout's views are
   * reached through this object.
   */
  public final IncludedViewBinding header;

  public final StarRatingView ratingView;

  public final ImageView productImage;

  public final TextView priceText;

  public final Button cartButton;

  private ProductFormBinding(FrameLayout root, Button submitButton,
      LinearLayout formLayout, ImageButton closeButton,
      View separatorView, EditText inputField, RelativeLayout infoLayout,
      FlowLayout tagsLayout, TextView hintText,
      LinearLayout bottomLayout, IncludedViewBinding header,
      StarRatingView ratingView, ImageView productImage,
      TextView priceText, Button cartButton) {
    this.root = root;
    this.submitButton = submitButton;
    this.formLayout = formLayout;
    this.closeButton = closeButton;
    this.separatorView = separatorView;
    this.inputField = inputField;
    this.infoLayout = infoLayout;
    this.tagsLayout = tagsLayout;
    this.hintText = hintText;
    this.bottomLayout = bottomLayout;
    this.header = header;
    this.ratingView = ratingView;
    this.productImage = productImage;
    this.priceText = priceText;
    this.cartButton = cartButton;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Lookups follow the constructor's field order. For example, when everything through
   * bottomLayout is found but productHeader is absent, id ends on productHeader,
   * IncludedViewBinding.bind never runs, and the rating, image, price and cart lookups are
   * skipped. Steps with a specific type cast the generic result on assignment, so a wrong class
   * throws ClassCastException rather than the missing-view exception.
   */
  public static ProductFormBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.mainButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds2.productFormLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ViewIds2.productCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.productSeparator;
      // Taken as plain View, so any view class under productSeparator is accepted.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ViewIds2.productInput;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds2.productInfoLayout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds2.productTags;
      FlowLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = ViewIds2.productHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds2.productBottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds2.productHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before the rating lookup, so
      // anything it throws surfaces ahead of later missing ids.
      IncludedViewBinding binding_header = IncludedViewBinding.bind(header);

      id = ViewIds2.productRating;
      StarRatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = ViewIds2.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = ViewIds2.productPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds2.productCartButton;
      Button cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      return new ProductFormBinding((FrameLayout) rootView, submitButton, formLayout, closeButton,
          separatorView, inputField, infoLayout, tagsLayout, hintText, bottomLayout,
          binding_header, ratingView, productImage, priceText, cartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProductFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only supplies layout params. The explicit addView is the
    // single add and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.productForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
