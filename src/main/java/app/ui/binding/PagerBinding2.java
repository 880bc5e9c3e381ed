/*
 * Binds a paging layout whose root is a NestedScrollView: several texts, a ViewPager, pagination
 * dots, a separator, and the root itself exposed again as contentScroll. inflate builds the layout
 * from ResourceIds.pagerLayout and hands the root to bind. bind resolves eleven children by id in
 * order, stopping at the first missing one and throwing with its resource name. The root needs no
 * lookup, so it can never be reported as a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import com.renrinex.base.ui.views.PaginationDotsView;

public final class PagerBinding2 implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PaginationDotsView paginationDots;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView footerText;

  /**
   * The same object as rootView and as the value getRoot returns, not a separate child view.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView actionText;

  /**
   * Filled from the ViewIds2.labelText id.
   */
  @NonNull
  public final TextView hintText;

  private PagerBinding2(@NonNull NestedScrollView rootView, @NonNull TextView titleText,
      @NonNull ViewPager pager, @NonNull TextView subtitleText,
      @NonNull PaginationDotsView paginationDots, @NonNull TextView headerText,
      @NonNull TextView footerText, @NonNull NestedScrollView contentScroll,
      @NonNull TextView emptyText, @NonNull View separator, @NonNull TextView priceText,
      @NonNull TextView actionText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.pager = pager;
    this.subtitleText = subtitleText;
    this.paginationDots = paginationDots;
    this.headerText = headerText;
    this.footerText = footerText;
    this.contentScroll = contentScroll;
    this.emptyText = emptyText;
    this.separator = separator;
    this.priceText = priceText;
    this.actionText = actionText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with attachToRoot false and added to parent only when attachToParent is
   * true. That case requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static PagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.pagerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding2 bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id holding the one that returned
    // null.
    missingId: {
      id = ViewIds2.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds2.pagerSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.paginationDots;
      PaginationDotsView paginationDots = ViewBindings.findChildViewById(rootView, id);
      if (paginationDots == null) {
        break missingId;
      }

      id = ViewIds2.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds2.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Taken from the root by cast, without a lookup, so id is unchanged. If the root is not a
      // NestedScrollView, this throws ClassCastException before the remaining five lookups run,
      // instead of the missing-view error.
      NestedScrollView contentScroll = (NestedScrollView) rootView;

      id = ViewIds2.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds2.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds2.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds2.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The hint view is looked up under the labelText id, so if it is missing, the error message
      // names labelText.
      id = ViewIds2.labelText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // This cast of the same root cannot fail here, since the earlier cast to contentScroll
      // already succeeded.
      return new PagerBinding2((NestedScrollView) rootView, titleText, pager, subtitleText,
          paginationDots, headerText, footerText, contentScroll, emptyText, separator, priceText,
          actionText, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
