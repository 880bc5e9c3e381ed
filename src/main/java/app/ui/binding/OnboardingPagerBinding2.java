/*
 * Binds the onboarding pager layout, a ConstraintLayout holding a ViewPager, pagination dots, a
 * title, an icon and three buttons. inflate builds it from ResourceIds.onboardingPager, attaches
 * it to the parent only when asked, and then calls bind. bind finds the children by id in a fixed
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it missed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.renrinex.base.ui.views.PaginationDotsView;

/**
 * Binding class for a layout resource.
 */
public final class OnboardingPagerBinding2 implements ViewBinding {
  private final ConstraintLayout root;

  public final Button primaryButton;

  public final ConstraintLayout contentLayout;

  public final ImageView iconImage;

  public final PaginationDotsView pageDots;

  public final ConstraintLayout buttonLayout;

  public final Button nextButton;

  public final Button skipButton;

  public final TextView titleText;

  public final ViewPager pager;

  private OnboardingPagerBinding2(ConstraintLayout root, Button primaryButton,
      ConstraintLayout contentLayout, ImageView iconImage,
      PaginationDotsView pageDots, ConstraintLayout buttonLayout,
      Button nextButton, Button skipButton, TextView titleText,
      ViewPager pager) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.pageDots = pageDots;
    this.buttonLayout = buttonLayout;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Eight ids are checked in order, from the primary button to the pager. If all but the pager are
   * found, id ends on onboardingPager and the message names it. A found view of an unexpected
   * class, such as a non-Button under onboardingNextButton, throws ClassCastException at the
   * assignment.
   */
  public static OnboardingPagerBinding2 bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.onboardingPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds2.onboardingContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds2.onboardingIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds2.onboardingPageDots;
      PaginationDotsView pageDots = ViewBindings.findChildViewById(rootView, id);
      if (pageDots == null) {
        break missingId;
      }

      // buttonLayout is taken from the root by cast, not by id, so it is the same ConstraintLayout
      // as getRoot and cannot be missing. contentLayout, by contrast, is a separate child found
      // under onboardingContent.
      ConstraintLayout buttonLayout = (ConstraintLayout) rootView;

      id = ViewIds2.onboardingNextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds2.onboardingSkipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = ViewIds2.onboardingTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.onboardingPager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new OnboardingPagerBinding2((ConstraintLayout) rootView, primaryButton, contentLayout,
          iconImage, pageDots, buttonLayout, nextButton, skipButton, titleText, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OnboardingPagerBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing parent gives the root layout params from
    // parent. The single explicit addView follows, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.onboardingPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
