/*
 * Wraps an already inflated ConstraintLayout-rooted layout with nine required children: three
 * buttons, a title, a divider, an icon, a loading layout, a list and a footer. There is no inflate
 * method, so callers inflate the layout elsewhere and pass the root to bind. bind checks the
 * children one at a time in field order and stops at the first one missing. Later views are never
 * looked up after a failure, and the error names only that first id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

import com.renrinex.component_library.molecules.lists.ListLoadingLayout;

public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ListLoadingLayout loadingLayout;

  /**
   * Bound from the ViewIds2.loadingList id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from the ViewIds2.loadingFooter id.
   */
  @NonNull
  public final LinearLayout footerLayout;

  private ListLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull TextView titleText,
      @NonNull View dividerView, @NonNull ImageView iconImage,
      @NonNull ListLoadingLayout loadingLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.iconImage = iconImage;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block serves as an early exit: any null lookup breaks out with id set to the
    // failing view's id.
    missingId: {
      id = ViewIds2.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds2.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds2.thirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds2.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds2.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds2.loadingLayout;
      ListLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = ViewIds2.loadingList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.loadingFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Built only after all nine lookups return non-null. The unchecked cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ListLoadingBinding((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, titleText, dividerView, iconImage, loadingLayout, recyclerView,
          footerLayout);
    }
    // For example, if the list and the footer are both absent, the list lookup fails first. The
    // message then names ViewIds2.loadingList, and the footer is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
