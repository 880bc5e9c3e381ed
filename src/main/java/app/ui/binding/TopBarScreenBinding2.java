/*
 * Gives typed access to an action button, two panels with their labels, a list, a progress bar and
 * a TopBarSmall below a ConstraintLayout root. It also exposes the root a second time as
 * contentLayout. bind looks up the children by id in a fixed order and throws with the resource
 * name of the first missing id. Only bind exists, so the caller supplies the inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.component_library.molecules.bars.TopBarSmall;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopBarScreenBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout firstPanel;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Holds the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TopBarSmall topBar;

  private TopBarScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout firstPanel, @NonNull TextView firstLabel,
      @NonNull LinearLayout secondPanel, @NonNull TextView secondLabel,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView itemList,
      @NonNull ProgressBar loadingBar, @NonNull TopBarSmall topBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstPanel = firstPanel;
    this.firstLabel = firstLabel;
    this.secondPanel = secondPanel;
    this.secondLabel = secondLabel;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.loadingBar = loadingBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarScreenBinding2 bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      id = ViewIds2.viewIdTopBarScreenAction;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTopBarScreenFirstPanel;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTopBarScreenFirstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTopBarScreenSecondPanel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTopBarScreenSecondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // Not looked up by id, because findChildViewById never returns the root itself. A root that
      // is not a ConstraintLayout throws ClassCastException here, before itemList is checked. id
      // keeps the second label's value, but no break follows this step, so that value is never
      // reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds2.viewIdTopBarScreenItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTopBarScreenLoading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTopBar;
      // TopBarSmall is the declared type, so the view with this id must be that class or a
      // subclass; another class throws ClassCastException at this assignment.
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter. It is the same object as contentLayout,
      // which has already passed the cast above, so this cast cannot fail differently.
      return new TopBarScreenBinding2((ConstraintLayout) rootView, actionButton, firstPanel,
          firstLabel, secondPanel, secondLabel, contentLayout, itemList, loadingBar, topBar);
    }
    // Reached only by a break. id names the lookup that returned null. For example, a missing item
    // list reports the item list's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
