/*
 * Holds typed references to the fourteen required children of an already inflated search screen
 * with a LinearLayout root. The children include two tooltip views, a search field, a progress
 * bar, a results list, a close button, a top bar, two linear layouts and several plain View
 * fields. bind is the only way to build an instance, and there is no inflate method. bind looks up
 * the children in field order. The first lookup that returns null stops the scan and leads to a
 * NullPointerException naming that id's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

import com.renrinex.component_library.molecules.bars.TopBarSmall;
import com.renrinex.component_library.molecules.tooltips.TooltipCenteredView;
import com.renrinex.component_library.molecules.tooltips.TooltipView;

public final class TooltipSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TooltipCenteredView tooltipCentered;

  /**
   * A child found under ViewIds2.tooltipContainer, not the root; the root is the LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TooltipView tooltip;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout resultsLayout;

  /**
   * divider, emptyView, overlayView and dividerBottom are typed as plain View, so a view of any
   * class with the matching id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Bound from the ViewIds2.searchResultsList id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TopBarSmall topBar;

  /**
   * Bound from the ViewIds2.searchFooter id.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View dividerBottom;

  private TooltipSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TooltipCenteredView tooltipCentered, @NonNull ConstraintLayout container,
      @NonNull TooltipView tooltip, @NonNull EditText searchInput, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout resultsLayout, @NonNull View divider, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton closeButton, @NonNull TopBarSmall topBar,
      @NonNull LinearLayout footerLayout, @NonNull View emptyView, @NonNull View overlayView,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.tooltipCentered = tooltipCentered;
    this.container = container;
    this.tooltip = tooltip;
    this.searchInput = searchInput;
    this.progressBar = progressBar;
    this.resultsLayout = resultsLayout;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.topBar = topBar;
    this.footerLayout = footerLayout;
    this.emptyView = emptyView;
    this.overlayView = overlayView;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipSearchBinding bind(@NonNull View rootView) {
    int id;
    // Suppose only the close button is absent. The first eight lookups succeed, id becomes
    // ViewIds2.closeButton, that lookup returns null, and control jumps straight to the throw,
    // skipping the remaining five lookups.
    missingId: {
      id = ViewIds2.tooltipCentered;
      TooltipCenteredView tooltipCentered = ViewBindings.findChildViewById(rootView, id);
      if (tooltipCentered == null) {
        break missingId;
      }

      id = ViewIds2.tooltipContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds2.tooltip;
      TooltipView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = ViewIds2.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // ProgressListBinding2 uses the same ViewIds2.progressBar and ViewIds2.topBar constants, so
      // both bindings look for these views under identical ids.
      id = ViewIds2.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds2.resultsLayout;
      LinearLayout resultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultsLayout == null) {
        break missingId;
      }

      id = ViewIds2.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.searchResultsList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.searchFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds2.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds2.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = ViewIds2.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root is not a LinearLayout. It is
      // reached only after all fourteen lookups return non-null.
      return new TooltipSearchBinding((LinearLayout) rootView, tooltipCentered, container, tooltip,
          searchInput, progressBar, resultsLayout, divider, recyclerView, closeButton, topBar,
          footerLayout, emptyView, overlayView, dividerBottom);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
