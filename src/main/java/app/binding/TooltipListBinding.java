/*
 * Inflates or binds a tooltip list layout: a background view, a TooltipCenteredView, an icon, a
 * separator, a ListLoadingLayout and two text views. inflate merges the content into the given
 * parent and binds that parent, so getRoot returns the caller's container. bind runs seven lookups
 * in a fixed order. It returns a binding only when all of them succeed, and otherwise throws
 * naming the failed ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.lists.ListLoadingLayout;
import com.renrinex.component_library.molecules.tooltips.TooltipCenteredView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class TooltipListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Filled from the view whose ID is ViewIds.divider.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ListLoadingLayout loadingList;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TooltipCenteredView tooltipView;

  @NonNull
  public final ImageView iconView;

  /**
   * Filled from ViewIds.value, while subtitleView is filled from ViewIds.caption.
   */
  @NonNull
  public final TextView titleView;

  /**
   * The parameter order follows the lookup order, not the field order; backgroundView and
   * separatorView are both View, as are titleView and subtitleView both TextView, so a swap in
   * either pair would compile but put each view in the other's field.
   */
  private TooltipListBinding(@NonNull View rootView, @NonNull View backgroundView,
      @NonNull TooltipCenteredView tooltipView, @NonNull ImageView iconView,
      @NonNull View separatorView, @NonNull ListLoadingLayout loadingList,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.tooltipView = tooltipView;
    this.iconView = iconView;
    this.separatorView = separatorView;
    this.loadingList = loadingList;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation, because parent must receive the merged content and
    // then act as the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call attaches the content and returns parent, so all seven
    // views sit below parent for the lookups.
    inflater.inflate(LayoutResources.tooltipList, parent);
    return TooltipListBinding.bind(parent);
  }

  @NonNull
  public static TooltipListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups go divider, tooltip, icon, separator, loading list, value, caption; the exception
    // names the first absent ID in this order.
    missingId: {
      id = ViewIds.divider;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.tooltip;
      TooltipCenteredView tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      id = ViewIds.tooltipIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ViewIds.loadingList;
      ListLoadingLayout loadingList = ViewBindings.findChildViewById(rootView, id);
      if (loadingList == null) {
        break missingId;
      }

      id = ViewIds.value;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.caption;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // rootView stays a plain View here, so no cast can fail once the lookups pass.
      return new TooltipListBinding(rootView, backgroundView, tooltipView, iconView, separatorView,
          loadingList, titleView, subtitleView);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, which
    // would take the place of the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
