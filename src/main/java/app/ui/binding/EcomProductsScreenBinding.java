/*
 * Binds the products screen: a NestedScrollView holding two fragment containers, an empty-state
 * text, a product list and seven included sub-layouts. bind checks ids in a fixed order. For each
 * included sub-layout it finds the container view and passes it straight to that sub-layout's own
 * bind, keeping the nested binding rather than the raw view. The first id that finds nothing ends
 * the walk and is reported by name in a NullPointerException. inflate creates the layout from
 * ResourceIds.ecomProductsScreen, adds it to the parent only on request, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.ecom.list.EcomProductsListView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/**
 * Binding class for a layout resource.
 */
public final class EcomProductsScreenBinding implements ViewBinding {
  private final NestedScrollView root;

  public final FragmentContainerView filterContainer;

  /**
   * Holds the nested binding built from the view found under ecomSummary, so that sub-layout's
   * views are reached through this object; the other binding-typed fields below follow the same
   * pattern.
   */
  public final OrderSummaryBinding summary;

  public final TextView emptyText;

  public final HeaderCardBinding filterBar;

  public final EcomProductsListView productsList;

  /**
   * Refers to the same NestedScrollView as root; bind assigns it by cast rather than finding it by
   * id.
   */
  public final NestedScrollView scrollView;

  public final ErrorDialogBinding reviews;

  public final FragmentContainerView fragmentContainer;

  public final FooterBinding brandBanner;

  public final CardBinding3 sortBar;

  public final ImageCardBinding3 footer;

  public final StatusBannerBinding statusBanner;

  private EcomProductsScreenBinding(NestedScrollView root,
      FragmentContainerView filterContainer, OrderSummaryBinding summary,
      TextView emptyText, HeaderCardBinding filterBar,
      EcomProductsListView productsList, NestedScrollView scrollView,
      ErrorDialogBinding reviews, FragmentContainerView fragmentContainer,
      FooterBinding brandBanner, CardBinding3 sortBar,
      ImageCardBinding3 footer, StatusBannerBinding statusBanner) {
    this.root = root;
    this.filterContainer = filterContainer;
    this.summary = summary;
    this.emptyText = emptyText;
    this.filterBar = filterBar;
    this.productsList = productsList;
    this.scrollView = scrollView;
    this.reviews = reviews;
    this.fragmentContainer = fragmentContainer;
    this.brandBanner = brandBanner;
    this.sortBar = sortBar;
    this.footer = footer;
    this.statusBanner = statusBanner;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Nested bind calls run as soon as their container is found and before any later id is checked,
   * so whatever those calls throw surfaces ahead of a later missing view. A container lookup that
   * returns null still takes the break path with its own id.
   */
  public static EcomProductsScreenBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.ecomFilterContainer;
      FragmentContainerView filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = ViewIds2.ecomSummary;
      // Containers of included layouts are fetched as plain View, so this step checks only that
      // the view is present, with no class requirement.
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      OrderSummaryBinding binding_summary = OrderSummaryBinding.bind(summary);

      id = ViewIds2.ecomEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds2.ecomFilterBar;
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      HeaderCardBinding binding_filterBar = HeaderCardBinding.bind(filterBar);

      id = ViewIds2.ecomProductsList;
      EcomProductsListView productsList = ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Suppose every view up to the product list is present but ecomReviews is absent. The walk
      // stops here, and the fragment container, brand banner, sort bar, footer and status banner
      // are never looked up.
      id = ViewIds2.ecomReviews;
      View reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }
      ErrorDialogBinding binding_reviews = ErrorDialogBinding.bind(reviews);

      id = ViewIds2.ecomFragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds2.ecomBrandBanner;
      View brandBanner = ViewBindings.findChildViewById(rootView, id);
      if (brandBanner == null) {
        break missingId;
      }
      FooterBinding binding_brandBanner = FooterBinding.bind(brandBanner);

      id = ViewIds2.ecomSortBar;
      View sortBar = ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }
      CardBinding3 binding_sortBar = CardBinding3.bind(sortBar);

      id = ViewIds2.ecomFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ImageCardBinding3 binding_footer = ImageCardBinding3.bind(footer);

      id = ViewIds2.ecomStatusBanner;
      View statusBanner = ViewBindings.findChildViewById(rootView, id);
      if (statusBanner == null) {
        break missingId;
      }
      StatusBannerBinding binding_statusBanner = StatusBannerBinding.bind(statusBanner);

      return new EcomProductsScreenBinding((NestedScrollView) rootView, filterContainer,
          binding_summary, emptyText, binding_filterBar, productsList, scrollView, binding_reviews,
          fragmentContainer, binding_brandBanner, binding_sortBar, binding_footer, binding_statusBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EcomProductsScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view joins parent through the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIds.ecomProductsScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
