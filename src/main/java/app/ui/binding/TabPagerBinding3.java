/*
 * Binds a back button, a tab strip and a pager in a layout whose root is a LinearLayout. inflate
 * builds the layout and passes its root to bind. bind finds the three children by ID and throws if
 * any is missing. The fields only hold the views; linking the tabs to the pager is left to
 * callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the tab pager layout.
 */
public final class TabPagerBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from the backButton ID, which three other bindings in this package also read from their
   * own layouts.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as ViewPager from androidx.viewpager. A view of another type under the pager ID fails
   * the cast in bind.
   */
  @NonNull
  public final ViewPager pager;

  private TabPagerBinding3(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the next step does that by hand when attachToParent is
    // true, and parent must then be non-null.
    android.view.View root = inflater.inflate(ResourceIds.tabPager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches backButton, then tabLayout, then pager. The first null result stops the search.
   */
  @NonNull
  public static TabPagerBinding3 bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      id = ViewIds2.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds2.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The argument order matches the constructor, and the three children have distinct types.
      return new TabPagerBinding3((LinearLayout) rootView, backButton, tabLayout, pager);
    }
    // id names whichever of the three IDs was not found. For example, with backButton present and
    // tabLayout absent, the message names tabLayout.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
