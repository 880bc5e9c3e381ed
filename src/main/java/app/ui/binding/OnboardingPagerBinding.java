/*
 * Inflates or wraps the tabbedInfoDialog layout and exposes its back button, text, pager and
 * pagination dots as fields. inflate builds the view tree and defers to bind. bind checks the four
 * ids in order and stops with an exception at the first absent one. The titleText field is filled
 * from the doneText id, so code using titleText works on that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.renrinex.base.ui.views.PaginationDotsView;

/**
 * Binds the tabbed info sheet: a back button and a done text over a pager of info pages with
 * its pagination dots.
 */
public final class OnboardingPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PaginationDotsView paginationDots;

  private OnboardingPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView titleText, @NonNull ViewPager viewPager,
      @NonNull PaginationDotsView paginationDots) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.paginationDots = paginationDots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since parent.addView is then
   * called.
   */
  @NonNull
  public static OnboardingPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater uses parent only for layout params here because attachToRoot is false;
    // attaching is left to the check below.
    View root = inflater.inflate(ResourceIds.tabbedInfoDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set, giving one throw site for all four checks.
    missingId: {
      id = ViewIds2.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.doneText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds2.paginationDots;
      PaginationDotsView paginationDots = ViewBindings.findChildViewById(rootView, id);
      if (paginationDots == null) {
        break missingId;
      }

      // The root must be a LinearLayout; its type is not checked before this cast.
      return new OnboardingPagerBinding((LinearLayout) rootView, backButton, titleText, viewPager,
          paginationDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
