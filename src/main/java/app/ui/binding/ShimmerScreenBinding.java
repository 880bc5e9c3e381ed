/*
 * Binds a screen whose root is a ConstraintLayout and exposes twenty-one children. These are a
 * frame and a shimmer layout, five FragmentContainerViews, three further FrameLayouts, two
 * ConstraintLayouts, two one-line list rows, a centred tooltip, four Buttons, a LinearLayout
 * bottom section and a small top bar. bind walks the ids in one fixed order, with each lookup
 * searching under the root. It stops at the first id that finds nothing and throws, naming that
 * id. Only when all twenty-one are found does it call the private constructor, so a built binding
 * never holds a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renrinex.component_library.molecules.bars.TopBarSmall;
import com.renrinex.component_library.molecules.lists.Lists1LineDefault;
import com.renrinex.component_library.molecules.tooltips.TooltipCenteredView;
import app.resources3.ViewIds2;

/**
 * Bindings for a ConstraintLayout screen with a shimmer loading layout, five fragment containers,
 * two list rows, a selectSlotTooltip, a button and a top bar. Only bind is offered, so the view tree is
 * built elsewhere.
 */
public final class ShimmerScreenBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot and typed as ConstraintLayout, so callers get the concrete root
   * type with no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  /**
   * ShimmerFrameLayout comes from the Facebook shimmer library and draws an animated highlight
   * over its children. The binding only holds it; starting or stopping the animation is left to
   * callers.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Each FragmentContainerView here is only a host. Adding or replacing fragments in it goes
   * through a FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentOne;

  @NonNull
  public final FragmentContainerView fragmentTwo;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final Button actionButton;

  /**
   * The two list rows share the type Lists1LineDefault and are told apart only by their ids,
   * shimmerScreenListOne and shimmerScreenListTwo.
   */
  @NonNull
  public final Lists1LineDefault listOne;

  @NonNull
  public final Lists1LineDefault listTwo;

  /**
   * The tooltip is bound like any other child and must be present in the tree, or bind throws.
   */
  @NonNull
  public final TooltipCenteredView selectSlotTooltip;

  @NonNull
  public final FragmentContainerView fragmentThree;

  @NonNull
  public final FragmentContainerView fragmentFour;

  @NonNull
  public final FragmentContainerView fragmentFive;

  @NonNull
  public final TopBarSmall topBar;

  /**
   * Although the name mentions a fragment, this field is a plain FrameLayout and not a
   * FragmentContainerView.
   */
  @NonNull
  public final FrameLayout therapistsFragment;

  /**
   * The list and grid slot containers are both FrameLayouts and are found by separate ids. Nothing
   * in this class makes one of them visible or the other hidden.
   */
  @NonNull
  public final FrameLayout listTimeSlotsContainer;

  @NonNull
  public final FrameLayout gridTimeSlotContainer;

  @NonNull
  public final LinearLayout bottomSectionContainer;

  /**
   * Four Buttons are bound in all: actionButton, requestAvailabilityBtn, seeAllAvailable and
   * noSlotsRequestAvailabilityBtn.
   */
  @NonNull
  public final Button requestAvailabilityBtn;

  @NonNull
  public final Button seeAllAvailable;

  @NonNull
  public final Button noSlotsRequestAvailabilityBtn;

  /**
   * Private, and fed only by bind after all twenty-one lookups succeed. The argument order must
   * match the order in the return statement in bind.
   */
  private ShimmerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull FragmentContainerView fragmentOne,
      @NonNull FragmentContainerView fragmentTwo, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull Button actionButton,
      @NonNull Lists1LineDefault listOne, @NonNull Lists1LineDefault listTwo,
      @NonNull TooltipCenteredView selectSlotTooltip, @NonNull FragmentContainerView fragmentThree,
      @NonNull FragmentContainerView fragmentFour, @NonNull FragmentContainerView fragmentFive,
      @NonNull TopBarSmall topBar, @NonNull FrameLayout therapistsFragment, @NonNull FrameLayout listTimeSlotsContainer, @NonNull FrameLayout gridTimeSlotContainer, @NonNull LinearLayout bottomSectionContainer, @NonNull Button requestAvailabilityBtn, @NonNull Button seeAllAvailable, @NonNull Button noSlotsRequestAvailabilityBtn) {
    this.rootView = rootView;
    this.frame = frame;
    this.shimmerLayout = shimmerLayout;
    this.fragmentOne = fragmentOne;
    this.fragmentTwo = fragmentTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.actionButton = actionButton;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.selectSlotTooltip = selectSlotTooltip;
    this.fragmentThree = fragmentThree;
    this.fragmentFour = fragmentFour;
    this.fragmentFive = fragmentFive;
    this.topBar = topBar;
    this.therapistsFragment = therapistsFragment;
    this.listTimeSlotsContainer = listTimeSlotsContainer;
    this.gridTimeSlotContainer = gridTimeSlotContainer;
    this.bottomSectionContainer = bottomSectionContainer;
    this.requestAvailabilityBtn = requestAvailabilityBtn;
    this.seeAllAvailable = seeAllAvailable;
    this.noSlotsRequestAvailabilityBtn = noSlotsRequestAvailabilityBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if the tree lacks only gridTimeSlotContainer, the first fifteen lookups succeed, id
   * then holds ViewIds2.gridTimeSlotContainer, and the exception names that resource.
   */
  @NonNull
  public static ShimmerScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = ViewIds2.shimmerScreenFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenShimmerLayout;
      // The variable's type drives the lookup's generic return type. A view with this id that is
      // not a ShimmerFrameLayout throws ClassCastException here instead of being reported as
      // missing.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenFragmentOne;
      // The five FragmentContainerView lookups are not next to each other: fragments one and two
      // come here, and three to five come after the tooltip.
      FragmentContainerView fragmentOne = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOne == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenFragmentTwo;
      FragmentContainerView fragmentTwo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTwo == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenLayoutOne;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenLayoutTwo;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenListOne;
      Lists1LineDefault listOne = ViewBindings.findChildViewById(rootView, id);
      if (listOne == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenListTwo;
      Lists1LineDefault listTwo = ViewBindings.findChildViewById(rootView, id);
      if (listTwo == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenTooltip;
      TooltipCenteredView selectSlotTooltip = ViewBindings.findChildViewById(rootView, id);
      if (selectSlotTooltip == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenFragmentThree;
      FragmentContainerView fragmentThree = ViewBindings.findChildViewById(rootView, id);
      if (fragmentThree == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenFragmentFour;
      FragmentContainerView fragmentFour = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFour == null) {
        break missingId;
      }

      id = ViewIds2.shimmerScreenFragmentFive;
      FragmentContainerView fragmentFive = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFive == null) {
        break missingId;
      }

      // From here on the ids carry no shimmerScreen prefix. The search is still limited to views
      // under rootView, so only matches inside this tree count.
      id = ViewIds2.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.therapistsFragment;
      FrameLayout therapistsFragment = ViewBindings.findChildViewById(rootView, id);
      if (therapistsFragment == null) {
        break missingId;
      }

      id = ViewIds2.listTimeSlotsContainer;
      FrameLayout listTimeSlotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (listTimeSlotsContainer == null) {
        break missingId;
      }

      id = ViewIds2.gridTimeSlotContainer;
      FrameLayout gridTimeSlotContainer = ViewBindings.findChildViewById(rootView, id);
      if (gridTimeSlotContainer == null) {
        break missingId;
      }

      id = ViewIds2.bottomSectionContainer;
      // The bottom section is the only LinearLayout child that is bound, and a view with this id
      // of any other type fails the assignment.
      LinearLayout bottomSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionContainer == null) {
        break missingId;
      }

      id = ViewIds2.requestAvailabilityBtn;
      Button requestAvailabilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestAvailabilityBtn == null) {
        break missingId;
      }

      id = ViewIds2.seeAllAvailable;
      Button seeAllAvailable = ViewBindings.findChildViewById(rootView, id);
      if (seeAllAvailable == null) {
        break missingId;
      }

      // This is the last lookup, so a missing noSlotsRequestAvailabilityBtn is reported only when
      // every earlier child was found.
      id = ViewIds2.noSlotsRequestAvailabilityBtn;
      Button noSlotsRequestAvailabilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (noSlotsRequestAvailabilityBtn == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires that the root passed in is that type, otherwise
      // ClassCastException is thrown after all the lookups have succeeded.
      return new ShimmerScreenBinding((ConstraintLayout) rootView, frame, shimmerLayout,
          fragmentOne, fragmentTwo, layoutOne, layoutTwo, actionButton, listOne, listTwo, selectSlotTooltip,
          fragmentThree, fragmentFour, fragmentFive, topBar, therapistsFragment, listTimeSlotsContainer, gridTimeSlotContainer, bottomSectionContainer, requestAvailabilityBtn, seeAllAvailable, noSlotsRequestAvailabilityBtn);
    }
    // The resource name of the failed id makes the message point at the missing view rather than
    // at a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
