/*
 * Binds a LinearLayout root to five ImageView children. inflate creates the layout from
 * ResourceIds.layoutFiveImages and passes it to bind. bind fetches viewIdImage1 through
 * viewIdImage5 in order and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class FiveImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * iconImage1 to iconImage5 match viewIdImage1 to viewIdImage5 one to one. The constructor takes
   * them in that same order, and all five are ImageViews, so only this order keeps each field on
   * its own view.
   */
  @NonNull
  public final ImageView iconImage1;

  @NonNull
  public final ImageView iconImage2;

  @NonNull
  public final ImageView iconImage3;

  @NonNull
  public final ImageView iconImage4;

  @NonNull
  public final ImageView iconImage5;

  private FiveImagesBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage1,
      @NonNull ImageView iconImage2, @NonNull ImageView iconImage3, @NonNull ImageView iconImage4,
      @NonNull ImageView iconImage5) {
    this.rootLayout = rootLayout;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.iconImage3 = iconImage3;
    this.iconImage4 = iconImage4;
    this.iconImage5 = iconImage5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FiveImagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params. attachToParent is false here
    // so that the layout's own root comes back rather than parent.
    View root = inflater.inflate(ResourceIds.layoutFiveImages, parent, false);
    // Attaching is done by hand so that root, not parent, goes to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return FiveImagesBinding.bind(root);
  }

  @NonNull
  public static FiveImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // For example, if images 1 and 2 are found but viewIdImage3 is not, the block is left with id
    // equal to viewIdImage3, and images 4 and 5 are never searched.
    missingId: {
      id = ViewIds2.viewIdImage1;
      ImageView iconImage1 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage1 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdImage2;
      ImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdImage3;
      ImageView iconImage3 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage3 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdImage4;
      ImageView iconImage4 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage4 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdImage5;
      ImageView iconImage5 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage5 == null) {
        break missingId;
      }

      // Cast last: a root that is not a LinearLayout throws ClassCastException only after all five
      // images have been found.
      return new FiveImagesBinding((LinearLayout) rootView, iconImage1, iconImage2, iconImage3,
          iconImage4, iconImage5);
    }
    // Turns the failing id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
