/*
 * Binds the membership plans layout to typed fields for its eight required child views. inflate()
 * creates the layout, optionally attaches it to a parent, then hands the root to bind(). bind()
 * looks up each child id in a fixed order and stops at the first one that is absent, throwing
 * NullPointerException with that id's resource name. The private constructor only stores the
 * references it is given, so each binding holds views from exactly one inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.mivobex.R;
import com.mivobex.ui.views.actionbar.CustomActionBarWithTabs;

/**
 * View binding of layout membership_plans: the views its screen reads.
 */
public final class MembershipPlansBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CustomActionBarWithTabs actionBar;

  @NonNull
  public final ProgressBar loading;

  private MembershipPlansBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull FrameLayout headerView, @NonNull LinearLayout footerView, @NonNull FrameLayout bottomView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull CustomActionBarWithTabs actionBar, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.headerView = headerView;
    this.footerView = footerView;
    this.bottomView = bottomView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.actionBar = actionBar;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind() received, typed as the FrameLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static MembershipPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind()
    // gets the right view. The separate addView then does the attaching. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.membership_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembershipPlansBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it identifies exactly the view that was
    // not found.
    int id;
    // Every lookup breaks out of this labeled block on null. The return inside runs only when all
    // eight views are found, so the code after the block is reached only for a missing view.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.headerView;
      FrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.footerView;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.actionBar;
      CustomActionBarWithTabs actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another view type fails here
      // with ClassCastException.
      return new MembershipPlansBinding((FrameLayout) rootView, scrollView, headerView, footerView, bottomView, tabLayout, viewPager, actionBar, loading);
    }
    // getResourceName turns the numeric id into its readable "package:type/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
