/*
 * Binds a FrameLayout root holding an ImageView, a RecyclerView and a TextView. inflate builds
 * ResourceIds.layoutImageList and calls bind. bind looks the three children up under
 * viewIdHeaderImage, viewIdImageListItems and viewIdImageListEmptyText in that order, and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ImageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Looked up under viewIdHeaderImage.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  private ImageListBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull RecyclerView itemList, @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own FrameLayout, which is what the
    // cast in bind needs. Attachment, if asked for, follows.
    View root = inflater.inflate(ResourceIds.layoutImageList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ImageListBinding.bind(root);
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the id of the absent
    // child for the message below.
    missingId: {
      id = ViewIds2.viewIdHeaderImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdImageListItems;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdImageListEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all three children have been found.
      return new ImageListBinding((FrameLayout) rootView, iconImage, itemList, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
