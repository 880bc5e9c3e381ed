/*
 * Binds a list screen whose root is a SwipeRefreshLayout holding a RecyclerView, an empty-state
 * text, a tooltip, a progress bar, a nested scroll view and a small top bar. inflate builds the
 * layout. bind finds each child by ID and casts the root for the refresh field, constructing the
 * binding only once every view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrinex.component_library.molecules.bars.TopBarSmall;
import com.renrinex.component_library.molecules.tooltips.TooltipView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding class for the list screen layout.
 */
public final class ListScreenBinding3 implements ViewBinding {

  /**
   * Root view of the list screen layout.
   */
  private final SwipeRefreshLayout root;

  /**
   * RecyclerView for displaying list items.
   */
  public final RecyclerView recyclerView;

  /**
   * Like the other public view fields, assigned only from a successful lookup and so never null.
   */
  public final TextView emptyText;

  /**
   * Custom view for displaying tooltip information.
   */
  public final TooltipView tooltipView;

  public final ProgressBar progressBar;

  /**
   * The root view itself, exposed as the refresh layout.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final NestedScrollView scrollView;

  /**
   * Small top bar of the screen.
   */
  public final TopBarSmall topBar;

  private ListScreenBinding3(SwipeRefreshLayout root, RecyclerView recyclerView, TextView emptyText, TooltipView tooltipView, ProgressBar progressBar, SwipeRefreshLayout refreshLayout, NestedScrollView scrollView, TopBarSmall topBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.tooltipView = tooltipView;
    this.progressBar = progressBar;
    // Holds the same object as root.
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.topBar = topBar;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  /**
   * Inflated with attachToRoot false so bind receives the SwipeRefreshLayout root; parent must be
   * non-null if attachToParent is true.
   */
  public static ListScreenBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListScreenBinding3 bind(View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      id = ViewIds2.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds2.tooltipView;
      TooltipView tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      id = ViewIds2.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The refresh layout is the root, so it is cast instead of looked up. id is left at the
      // progress bar's ID here, and a root of another type throws ClassCastException before the
      // scroll view and top bar are checked.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = ViewIds2.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds2.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // root and refreshLayout receive the same object.
      return new ListScreenBinding3((SwipeRefreshLayout) rootView, recyclerView, emptyText,
          tooltipView, progressBar, refreshLayout, scrollView, topBar);
    }
    // Names the first missing view. For example, with only the top bar absent, id was last set to
    // ViewIds2.topBar and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
