/*
 * Inflates or wraps the addonDialog layout, whose NestedScrollView root holds eleven views, and
 * keeps each as a final field. inflate creates the tree and passes its root to bind. bind looks up
 * the close icon first and the cancel button last, and the first missing id aborts with an
 * exception naming it. Several fields carry numbered names that differ from their ids, so only the
 * assignment in bind shows which id a field comes from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/**
 * Binds the addon sheet: close icon, picture with its selected badge, name, price, duration,
 * short description, the list of benefits and the add, remove and cancel buttons.
 */
public final class RecyclerDetailBinding2 implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from addonClose; image2 comes from addonImage.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView selectedBadge;

  /**
   * text5 comes from addonName, text6 from addonPrice and text2 from addonDescription.
   */
  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView text2;

  /**
   * Uses the same id constant that ListWithButtonBinding looks up; each binding searches only
   * under its own root, so the two do not clash.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final Button removeBtn;

  @NonNull
  public final Button cancelBtn;

  private RecyclerDetailBinding2(@NonNull NestedScrollView rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull TextView selectedBadge, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull TextView duration, @NonNull TextView text2,
      @NonNull RecyclerView recyclerView, @NonNull Button addBtn, @NonNull Button removeBtn,
      @NonNull Button cancelBtn) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.selectedBadge = selectedBadge;
    this.text5 = text5;
    this.text6 = text6;
    this.duration = duration;
    this.text2 = text2;
    this.recyclerView = recyclerView;
    this.addBtn = addBtn;
    this.removeBtn = removeBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static RecyclerDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so LayoutInflater takes layout params from parent without attaching;
    // the conditional addView below decides attachment.
    View root = inflater.inflate(ResourceIds.addonDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerDetailBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; a layout missing both the name and the cancel button
    // reports only addonName, since the first null breaks out.
    missingId: {
      id = ViewIds2.addonClose;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = ViewIds2.addonImage;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = ViewIds2.addonSelectedBadge;
      TextView selectedBadge = ViewBindings.findChildViewById(rootView, id);
      if (selectedBadge == null) {
        break missingId;
      }

      id = ViewIds2.addonName;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = ViewIds2.addonPrice;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = ViewIds2.addonDuration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = ViewIds2.addonDescription;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = ViewIds2.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.addonAddButton;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = ViewIds2.addonRemoveButton;
      Button removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = ViewIds2.addonCancelButton;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // All eleven lookups succeeded here; the root still has to be a NestedScrollView or the cast
      // throws.
      return new RecyclerDetailBinding2((NestedScrollView) rootView, image1, image2, selectedBadge,
          text5, text6, duration, text2, recyclerView, addBtn, removeBtn, cancelBtn);
    }
    // The failing id becomes its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
