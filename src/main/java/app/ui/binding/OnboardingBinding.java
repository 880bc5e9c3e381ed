/*
 * Binds an action button, a page-dot indicator and a ViewPager2 below a ScrollView root. inflate
 * builds the onboarding layout and passes the new root to bind. bind looks up the three ids in
 * order and returns a binding or throws, naming the first absent id. This class does not connect
 * the dots to the pager's page changes; it only holds the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.renrinex.base.ui.views.PaginationDotsView2;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final PaginationDotsView2 paginationDots;

  @NonNull
  public final ViewPager2 viewPager;

  private OnboardingBinding(@NonNull ScrollView rootView, @NonNull Button actionButton,
      @NonNull PaginationDotsView2 paginationDots, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.paginationDots = paginationDots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the onboarding root rather than the parent.
    // The optional addView below performs the attachment instead.
    View root = inflater.inflate(ResourceIds.onboarding, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three views are required. A layout variant without the page dots or the viewPager fails here,
   * not later.
   */
  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      // The action button is checked first. A layout missing both the dots and the pager reports
      // the dots' id, because the pager lookup is never reached.
      id = ViewIds2.viewIdOnboardingAction;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdOnboardingDots;
      // PaginationDotsView2 is the declared type, so the view with this id must be that class;
      // another class throws ClassCastException here.
      PaginationDotsView2 paginationDots = ViewBindings.findChildViewById(rootView, id);
      if (paginationDots == null) {
        break missingId;
      }

      id = ViewIds2.viewIdOnboardingPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException at this cast, after all three
      // children were found.
      return new OnboardingBinding((ScrollView) rootView, actionButton, paginationDots, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
