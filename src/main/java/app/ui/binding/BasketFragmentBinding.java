/*
 * Gives typed, non-null references to the ten child views of the basket screen layout, whose root
 * is a ConstraintLayout. inflate builds the view tree from the layout resource and hands its root
 * to bind. bind looks up each child by ID in a fixed order and calls the private constructor only
 * after every lookup has succeeded, so a binding object exists only when all views were found.
 * Callers keep the binding, read the public fields, and show getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renrinex.component_library.molecules.tooltips.TooltipView;
import com.mivobex.ui.views.BasketBtn;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding class for the basket screen layout.
 */
public final class BasketFragmentBinding implements ViewBinding {
  /**
   * Constraint layout serving as the root of the layout.
   */
  private final ConstraintLayout root;

  /**
   * Set only through bind, so this and every other public view field here is non-null on a
   * constructed binding.
   */
  public final ImageButton backButton;

  /**
   * Basket button view.
   */
  public final BasketBtn basketButton;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final ConstraintLayout containerLayout;

  public final View dividerView;

  /**
   * Custom view for displaying tooltip information.
   */
  public final TooltipView tooltipView;

  public final TextView subtitleText;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * Only bind calls this, after all ten lookups have returned a view; the arguments are stored as
   * given.
   */
  private BasketFragmentBinding(ConstraintLayout root, ImageButton backButton, BasketBtn basketButton, LinearLayout contentLayout, TextView titleText, ConstraintLayout containerLayout, View dividerView, TooltipView tooltipView, TextView subtitleText, TabLayout tabLayout, ViewPager viewPager) {
    this.root = root;
    this.backButton = backButton;
    this.basketButton = basketButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.dividerView = dividerView;
    this.tooltipView = tooltipView;
    this.subtitleText = subtitleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The layout is inflated with attachToRoot false so that inflate returns the layout's own root
   * rather than the parent, which is what bind must receive; attaching is then done by hand. When
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  public static BasketFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.basketFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BasketFragmentBinding bind(View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // A break from this labelled block skips the return and falls through to the error path below,
    // with id still holding the ID whose lookup came back null.
    missingId: {
      id = ViewIds2.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.basketButton;
      BasketBtn basketButton = ViewBindings.findChildViewById(rootView, id);
      if (basketButton == null) {
        break missingId;
      }

      id = ViewIds2.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds2.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds2.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds2.tooltipView;
      TooltipView tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      id = ViewIds2.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds2.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new BasketFragmentBinding((ConstraintLayout) rootView, backButton, basketButton,
          contentLayout, titleText, containerLayout, dividerView, tooltipView, subtitleText,
          tabLayout, viewPager);
    }
    // getResourceName turns the failing numeric ID into its resource name. For example, when the
    // first lookup fails, the message names the back button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
