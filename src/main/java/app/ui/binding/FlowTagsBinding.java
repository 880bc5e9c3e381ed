/*
 * Binds a ConstraintLayout root holding an image, two text views and a FlowLayout of tags, through
 * inflate or bind. bind checks four IDs in order and either returns a binding holding all of them
 * or throws for the first one absent, naming it by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.apmem.tools.layouts.FlowLayout;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class FlowTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView banner;

  @NonNull
  public final TextView bannerDesc;

  @NonNull
  public final ImageView confirmStart;

  @NonNull
  public final FlowLayout lifestyleTags;

  /**
   * Arguments come in lookup order (image, description, banner, flow); bannerDesc and banner are
   * both TextView, so swapping them here or in bind compiles but crosses the fields.
   */
  private FlowTagsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView confirmStart,
      @NonNull TextView bannerDesc, @NonNull TextView banner,
      @NonNull FlowLayout lifestyleTags) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerDesc = bannerDesc;
    this.confirmStart = confirmStart;
    this.lifestyleTags = lifestyleTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(ResourceIds.flowTagsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowTagsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one missing.
    int id;
    missingId: {
      id = ViewIds2.tagsImage;
      ImageView confirmStart = ViewBindings.findChildViewById(rootView, id);
      if (confirmStart == null) {
        break missingId;
      }

      id = ViewIds2.tagsDescription;
      TextView bannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (bannerDesc == null) {
        break missingId;
      }

      id = ViewIds2.tagsBanner;
      TextView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds2.tagsFlow;
      FlowLayout lifestyleTags = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleTags == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new FlowTagsBinding((ConstraintLayout) rootView, confirmStart, bannerDesc, banner,
          lifestyleTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
