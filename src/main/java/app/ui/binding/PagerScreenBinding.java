/*
 * Binds a CoordinatorLayout screen root to a CustomViewPager, a content FrameLayout, a ProgressBar
 * and a TopBarLarge. bind fetches the content frame, the loading bar, the top bar and the pager in
 * that order. It throws a NullPointerException naming the first one missing, and otherwise passes
 * them with the cast root to the private constructor.
 */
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

public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  /**
   * Looked up under viewIdContentPager, the last lookup in bind, although the constructor takes it
   * first.
   */
  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TopBarLarge topBar;

  /**
   * Parameter order differs from lookup order, but each parameter has its own type, so a
   * misordered call fails to compile.
   */
  private PagerScreenBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull CustomViewPager viewPager, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar loading, @NonNull TopBarLarge topBar) {
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.contentFrame = contentFrame;
    this.loading = loading;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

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

      // viewIdLoadingBar is the same constant that AppointmentScreenBinding uses for its loading
      // field.
      id = ViewIds2.viewIdLoadingBar;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTopBar;
      TopBarLarge topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdContentPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only after all four children have been found. A
      // different root type then throws ClassCastException.
      return new PagerScreenBinding((CoordinatorLayout) rootView, viewPager, contentFrame,
          loading, topBar);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
