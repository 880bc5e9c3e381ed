/*
 * Binds a list screen whose root is a CoordinatorLayout holding a retry button, two RecyclerViews,
 * a progress bar, a banner, a large top bar and a frame container. Only bind is provided, so the
 * view tree must already exist, for example from a fragment or an activity that inflated the
 * layout itself. bind looks up the seven children in a fixed order and returns a complete
 * instance, or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;
import com.renrinex.component_library.molecules.banners.SpecialityBanner;
import com.renrinex.component_library.molecules.bars.TopBarLarge;

public final class SpecialityListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final RecyclerView specialityList;

  /**
   * A plain reference to the progress bar. This class never shows or hides it, so any switch
   * between loading, list and retry states is up to the caller.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SpecialityBanner specialityBanner;

  @NonNull
  public final TopBarLarge topBar;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final FrameLayout containerLayout;

  private SpecialityListBinding(@NonNull CoordinatorLayout rootView, @NonNull Button retryButton,
      @NonNull RecyclerView specialityList, @NonNull ProgressBar loading,
      @NonNull SpecialityBanner specialityBanner, @NonNull TopBarLarge topBar,
      @NonNull RecyclerView secondList, @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.specialityList = specialityList;
    this.loading = loading;
    this.specialityBanner = specialityBanner;
    this.topBar = topBar;
    this.secondList = secondList;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate method here, the caller is responsible for inflating the tree and for any
   * attachment to a parent before calling bind.
   */
  @NonNull
  public static SpecialityListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = ViewIds2.specialityRetryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds2.specialityList;
      RecyclerView specialityList = ViewBindings.findChildViewById(rootView, id);
      if (specialityList == null) {
        break missingId;
      }

      id = ViewIds2.specialityLoadingBar;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds2.specialityBanner;
      SpecialityBanner specialityBanner = ViewBindings.findChildViewById(rootView, id);
      if (specialityBanner == null) {
        break missingId;
      }

      // ViewIds2.topBar is also used by StepFormBinding, where it is expected to be a TopBarSmall.
      // Here the same id must be a TopBarLarge; a view of the other class throws
      // ClassCastException at this assignment.
      id = ViewIds2.topBar;
      TopBarLarge topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.specialitySecondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds2.specialityContainer;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned non-null views. The cast then requires
      // the root to be a CoordinatorLayout.
      return new SpecialityListBinding((CoordinatorLayout) rootView, retryButton, specialityList,
          loading, specialityBanner, topBar, secondList, containerLayout);
    }
    // Only the first missing id is reported. Lookups after it were never run, so further gaps in
    // the layout appear only once this one is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
