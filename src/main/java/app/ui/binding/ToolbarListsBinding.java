/*
 * Binds the twenty public view fields of a screen layout: a top bar, a scroll view, four
 * FragmentContainerViews, three MaterialButtons, three dividers, three LinearLayout rows, a
 * loading bar, a Blocks2LinesTopIcon and two Lists1Line2LabelsDefault. inflate creates the tree
 * and passes its root to bind. bind looks up nineteen ids one by one and throws a
 * NullPointerException naming the first missing one. The root itself, cast to ConstraintLayout,
 * fills both rootView and container, and all fields are final, so a new tree needs a new bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renrinex.component_library.molecules.bars.TopBarSmall;
import com.renrinex.component_library.molecules.blocks.Blocks2LinesTopIcon;
import com.renrinex.component_library.molecules.lists.Lists1Line2LabelsDefault;

import app.R;

public final class ToolbarListsBinding implements ViewBinding {
  /**
   * The same object as container; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TopBarSmall topBar;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Not looked up by id: bind assigns the cast root here, so container and getRoot() are the same
   * view for every binding.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView headerFragment;

  @NonNull
  public final FragmentContainerView listFragment;

  @NonNull
  public final FragmentContainerView footerFragment;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View middleDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final FragmentContainerView contentFragment;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final Blocks2LinesTopIcon summaryBlock;

  @NonNull
  public final Lists1Line2LabelsDefault firstList;

  @NonNull
  public final Lists1Line2LabelsDefault secondList;

  /**
   * Twenty-one parameters, many sharing a type (three MaterialButtons, four
   * FragmentContainerViews, three Views, three LinearLayouts, two lists), so only position tells
   * them apart; the call in bind must keep this exact order.
   */
  private ToolbarListsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionRow,
      @NonNull TopBarSmall topBar, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout container, @NonNull FragmentContainerView headerFragment,
      @NonNull FragmentContainerView listFragment, @NonNull FragmentContainerView footerFragment,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton, @NonNull View topDivider,
      @NonNull View middleDivider, @NonNull View bottomDivider, @NonNull LinearLayout infoRow,
      @NonNull FragmentContainerView contentFragment, @NonNull ProgressBar loadingBar,
      @NonNull LinearLayout footerRow, @NonNull Blocks2LinesTopIcon summaryBlock,
      @NonNull Lists1Line2LabelsDefault firstList,
      @NonNull Lists1Line2LabelsDefault secondList) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.topBar = topBar;
    this.scrollView = scrollView;
    this.container = container;
    this.headerFragment = headerFragment;
    this.listFragment = listFragment;
    this.footerFragment = footerFragment;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.topDivider = topDivider;
    this.middleDivider = middleDivider;
    this.bottomDivider = bottomDivider;
    this.infoRow = infoRow;
    this.contentFragment = contentFragment;
    this.loadingBar = loadingBar;
    this.footerRow = footerRow;
    this.summaryBlock = summaryBlock;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot false means the inflater only uses parent for layout params; the root is added
   * with addView when attachToParent is true, which needs a non-null parent, and bind runs on the
   * new root either way.
   */
  @NonNull
  public static ToolbarListsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarListsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // topBar and scrollView are checked first, so a tree missing both scrollView and second_list
    // reports scrollView; second_list is named only when the other eighteen lookups succeed.
    missingId: {
      id = R.id.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This cast runs before the header_fragment lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException here, and none of the seventeen later ids is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.header_fragment;
      FragmentContainerView headerFragment = ViewBindings.findChildViewById(rootView, id);
      if (headerFragment == null) {
        break missingId;
      }

      id = R.id.list_fragment;
      FragmentContainerView listFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFragment == null) {
        break missingId;
      }

      id = R.id.footer_fragment;
      FragmentContainerView footerFragment = ViewBindings.findChildViewById(rootView, id);
      if (footerFragment == null) {
        break missingId;
      }

      id = R.id.action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      MaterialButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.middle_divider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.content_fragment;
      FragmentContainerView contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.footer_row;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // Each lookup's declared type is applied by a cast at the assignment, so a view under
      // summary_block, first_list or second_list of another class throws ClassCastException before
      // reaching the null check.
      id = R.id.summary_block;
      Blocks2LinesTopIcon summaryBlock = ViewBindings.findChildViewById(rootView, id);
      if (summaryBlock == null) {
        break missingId;
      }

      id = R.id.first_list;
      Lists1Line2LabelsDefault firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      Lists1Line2LabelsDefault secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in container, so the two
      // fields end up identical.
      return new ToolbarListsBinding((ConstraintLayout) rootView, actionRow, topBar, scrollView,
          container, headerFragment, listFragment, footerFragment, primaryButton, secondaryButton,
          tertiaryButton, topDivider, middleDivider, bottomDivider, infoRow, contentFragment,
          loadingBar, footerRow, summaryBlock, firstList, secondList);
    }
    // getResourceName maps the int id back to its resource name for the message; an id unknown to
    // the root's resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
