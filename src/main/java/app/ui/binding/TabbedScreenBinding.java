/*
 * Inflates or wraps the tabbedScreen layout: a RelativeLayout holding a title bar with back, title
 * and two action buttons, plus a tabs background and a sticky header containing a TabLayout.
 * inflate builds the tree and calls bind, which resolves eight ids in order and throws on the
 * first missing one. Field names differ from several ids, so the assignments in bind decide which
 * view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the action bar with tabs that CustomActionBarWithTabs inflates: the bar with its
 * back button, title and two action buttons, the tabs background and the sticky header with
 * the tabs. CustomActionBarWithTabs and the action bars it extends look these views up.
 */
public final class TabbedScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from topBar, not from the titleBar id; that id goes to tabsBackground.
   */
  @NonNull
  public final LinearLayout titleBar;

  /**
   * Filled from the closeButton id.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * Filled from the messageText id.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageButton secondActionButton;

  /**
   * Filled from the titleBar id.
   */
  @NonNull
  public final LinearLayout tabsBackground;

  @NonNull
  public final LinearLayout stickyHeader;

  @NonNull
  public final TabLayout tabLayout;

  private TabbedScreenBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout titleBar,
      @NonNull ImageButton backButton, @NonNull TextView titleView,
      @NonNull ImageButton actionButton, @NonNull ImageButton secondActionButton,
      @NonNull LinearLayout tabsBackground, @NonNull LinearLayout stickyHeader,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.secondActionButton = secondActionButton;
    this.tabsBackground = tabsBackground;
    this.stickyHeader = stickyHeader;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static TabbedScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes LayoutInflater use parent only to build the root's layout params;
    // attaching is done by the check below.
    View root = inflater.inflate(ResourceIds.tabbedScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabbedScreenBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for reporting: the first null lookup breaks out and its id is the one
    // named, even if others are missing too.
    missingId: {
      id = ViewIds2.topBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds2.closeButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.messageText;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds2.actionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.secondActionButton;
      ImageButton secondActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondActionButton == null) {
        break missingId;
      }

      id = ViewIds2.titleBar;
      LinearLayout tabsBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabsBackground == null) {
        break missingId;
      }

      id = ViewIds2.stickyHeader;
      LinearLayout stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = ViewIds2.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the lookups do not check its type.
      return new TabbedScreenBinding((RelativeLayout) rootView, titleBar, backButton, titleView,
          actionButton, secondActionButton, tabsBackground, stickyHeader, tabLayout);
    }
    // Names the failed id by resource name in the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
