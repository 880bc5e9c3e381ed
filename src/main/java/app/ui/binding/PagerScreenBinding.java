package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.base.ui.views.CustomViewPager;
import com.renrinex.component_library.molecules.bars.TopBarLarge;

import app.resources3.ViewIds2;

/**
 * Holds the pager screen's views. Unlike the other bindings, its root must be a CoordinatorLayout.
 */
public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final CustomViewPager contentPager;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TopBarLarge topBar;

  private PagerScreenBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull CustomViewPager contentPager, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar loadingBar, @NonNull TopBarLarge topBar) {
    this.rootLayout = rootLayout;
    this.contentPager = contentPager;
    this.contentFrame = contentFrame;
    this.loadingBar = loadingBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Checks children in the order frame, loading bar, top bar, pager. Only the first missing id is
   * named in the NullPointerException.
   */
  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = ViewIds2.viewIdContentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The same id is used in AppointmentScreenBinding. The search stays under this rootView, so
      // the two layouts don't conflict.
      id = ViewIds2.viewIdLoadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTopBar;
      TopBarLarge topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdContentPager;
      CustomViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all lookups
      // succeed.
      return new PagerScreenBinding((CoordinatorLayout) rootView, contentPager, contentFrame,
          loadingBar, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
