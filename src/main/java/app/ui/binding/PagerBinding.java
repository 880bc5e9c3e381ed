/*
 * Binds a CoordinatorLayout-rooted screen holding a progress indicator, a scrolling area, a
 * sub-category list, a large top bar and a custom pager. Only bind is offered, so the caller
 * inflates the view and passes its root. bind resolves the five children in order and throws a
 * NullPointerException naming the first missing id. The contentLayout field is not a separate
 * child but the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.ui.views.CustomViewPager;
import com.renrinex.component_library.molecules.bars.TopBarLarge;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * Holds the same object as the private root field and is exposed publicly; no separate lookup
   * backs it.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView subCategoriesList;

  @NonNull
  public final TopBarLarge topBar;

  @NonNull
  public final CustomViewPager viewPager;

  private PagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentLayout, @NonNull ProgressBar loading,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView subCategoriesList,
      @NonNull TopBarLarge topBar, @NonNull CustomViewPager viewPager) {
    this.root = rootView;
    this.contentLayout = contentLayout;
    this.loading = loading;
    this.scrollView = scrollView;
    this.subCategoriesList = subCategoriesList;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The content layout is the root view itself, so it is taken by cast instead of a lookup and
      // can never cause the missing-view error. A root that is not a CoordinatorLayout fails here
      // with ClassCastException before any child is searched.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;
      id = ViewIds2.pagerProgressBar;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds2.pagerScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds2.pagerRecycler;
      RecyclerView subCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (subCategoriesList == null) {
        break missingId;
      }

      id = ViewIds2.topBar;
      TopBarLarge topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast a second time for root; both casts yield the same object that
      // contentLayout holds.
      return new PagerBinding((CoordinatorLayout) rootView, contentLayout, loading, scrollView,
          subCategoriesList, topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
