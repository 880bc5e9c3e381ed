/*
 * Binds a FrameLayout page with eleven children: a banner and an icon image, two buttons, a title,
 * caption and subtitle text, a progress bar, a nested scroll view, a tab layout and a custom view
 * pager. inflate inflates the layout and routes through bind, which checks the eleven IDs in the
 * order the constructor takes them and throws for the first absent one. Wiring the tab layout to
 * the pager is not done here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.renrinex.base.ui.views.CustomViewPager;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class TabbedPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the primaryAction ID and typed as ImageView, so the view under that ID in this
   * layout must be an ImageView.
   */
  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Arguments follow bind's lookup order; three TextView parameters (title, caption, subtitle),
   * two ImageView and two Button parameters share types, so a reordering mistake compiles and
   * silently swaps fields.
   */
  private TabbedPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView banner,
      @NonNull Button button, @NonNull TextView title, @NonNull ProgressBar progress,
      @NonNull NestedScrollView scrollView, @NonNull Button secondaryButton,
      @NonNull TabLayout tabLayout, @NonNull ImageView icon, @NonNull TextView caption,
      @NonNull TextView subtitle, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.button = button;
    this.caption = caption;
    this.icon = icon;
    this.progress = progress;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
    this.tabLayout = tabLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater only uses parent for layout params; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.tabbedPageLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one missing.
    int id;
    // All eleven lookups share one id variable; each break leaves it at the failing ID for the
    // message below.
    missingId: {
      id = ViewIds2.primaryAction;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds2.pageButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds2.pageTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.pageProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds2.pageScroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds2.pageSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds2.pageTabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds2.pageIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds2.pageCaption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ViewIds2.pageSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds2.pagePager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast needs a FrameLayout.
      return new TabbedPageBinding((FrameLayout) rootView, banner, button, title, progress,
          scrollView, secondaryButton, tabLayout, icon, caption, subtitle, viewPager);
    }
    // For example, if pageTabs is absent, the first six lookups pass, id stays at
    // ViewIds2.pageTabs, and the thrown message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
