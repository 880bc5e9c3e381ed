/*
 * Binds the detail screen layout, whose root is a ConstraintLayout, to typed references for its
 * children. bind looks up sixteen required children by ID in a fixed order, wraps two of them in
 * nested bindings, and hands everything to the private constructor, which only stores them. The
 * lookups run inside a labeled block. The first lookup that returns null breaks out with its ID
 * still in id, and the method then throws a NullPointerException naming that resource. The root
 * view is stored twice: as rootView behind getRoot and as the public rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

import com.renrinex.component_library.atoms.buttons.TwoLinesButton;
import com.renrinex.component_library.molecules.bars.TopBarSmall;

public final class DetailScreenBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind passes the same object here and to
   * rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarSmall topBar;

  /**
   * Holds a nested binding that bind builds from the child found under detailContainer, so the
   * views inside it are reached through that binding rather than directly.
   */
  @NonNull
  public final ExpandableTextBinding container;

  @NonNull
  public final FragmentContainerView bodyFragment;

  /**
   * Same object as rootView: bind casts the view it was given instead of looking this one up by
   * ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  /**
   * Nested binding built from the child found under detailActionLabel, in the same way as
   * container.
   */
  @NonNull
  public final RelativeRootBinding actionLabel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View spacer;

  @NonNull
  public final View shadow;

  @NonNull
  public final View separator;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final TwoLinesButton actionButton;

  @NonNull
  public final FragmentContainerView sheetFragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FragmentContainerView topFragment;

  @NonNull
  public final FragmentContainerView middleFragment;

  @NonNull
  public final FragmentContainerView bottomFragment;

  /**
   * Only stores references; every presence check happens in bind, which is the only caller because
   * the constructor is private.
   */
  private DetailScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarSmall topBar,
      @NonNull ExpandableTextBinding container, @NonNull FragmentContainerView bodyFragment,
      @NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull RelativeRootBinding actionLabel, @NonNull NestedScrollView scrollView,
      @NonNull View spacer, @NonNull View shadow, @NonNull View separator,
      @NonNull View bottomShadow, @NonNull TwoLinesButton actionButton,
      @NonNull FragmentContainerView sheetFragment, @NonNull ProgressBar progressBar,
      @NonNull FragmentContainerView topFragment, @NonNull FragmentContainerView middleFragment,
      @NonNull FragmentContainerView bottomFragment) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.container = container;
    this.bodyFragment = bodyFragment;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.actionLabel = actionLabel;
    this.scrollView = scrollView;
    this.spacer = spacer;
    this.shadow = shadow;
    this.separator = separator;
    this.bottomShadow = bottomShadow;
    this.actionButton = actionButton;
    this.sheetFragment = sheetFragment;
    this.progressBar = progressBar;
    this.topFragment = topFragment;
    this.middleFragment = middleFragment;
    this.bottomFragment = bottomFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all sixteen IDs resolve; otherwise it throws a
   * NullPointerException naming the first missing ID in lookup order. For example, if both
   * detailTopBar and detailDivider are absent, the message names detailTopBar's resource, because
   * it is checked first.
   */
  @NonNull
  public static DetailScreenBinding bind(@NonNull View view) {
    // Holds the ID currently being looked up, so after a break it still identifies the missing
    // view.
    int id;
    // Labeled block: any break skips the constructor call and falls through to the throw below.
    missingId: {
      id = ViewIds2.detailTopBar;
      // The result type is inferred from the variable, so a view of another class under this ID
      // fails with ClassCastException rather than with the missing-view error.
      TopBarSmall topBar = ViewBindings.findChildViewById(view, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.detailContainer;
      View container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it raises comes ahead
      // of the checks for the later IDs.
      ExpandableTextBinding containerBinding = ExpandableTextBinding.bind(container);

      id = ViewIds2.detailBodyFragment;
      FragmentContainerView bodyFragment = ViewBindings.findChildViewById(view, id);
      if (bodyFragment == null) {
        break missingId;
      }

      // The cast runs only after the first three lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) view;

      id = ViewIds2.detailDivider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.detailActionLabel;
      View actionLabel = ViewBindings.findChildViewById(view, id);
      if (actionLabel == null) {
        break missingId;
      }
      RelativeRootBinding actionLabelBinding = RelativeRootBinding.bind(actionLabel);

      id = ViewIds2.detailScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds2.detailSpacer;
      View spacer = ViewBindings.findChildViewById(view, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds2.detailShadow;
      View shadow = ViewBindings.findChildViewById(view, id);
      if (shadow == null) {
        break missingId;
      }

      id = ViewIds2.detailSeparator;
      View separator = ViewBindings.findChildViewById(view, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds2.detailBottomShadow;
      View bottomShadow = ViewBindings.findChildViewById(view, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = ViewIds2.detailActionButton;
      TwoLinesButton actionButton = ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.detailSheetFragment;
      FragmentContainerView sheetFragment = ViewBindings.findChildViewById(view, id);
      if (sheetFragment == null) {
        break missingId;
      }

      id = ViewIds2.detailProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds2.detailTopFragment;
      FragmentContainerView topFragment = ViewBindings.findChildViewById(view, id);
      if (topFragment == null) {
        break missingId;
      }

      id = ViewIds2.detailMiddleFragment;
      FragmentContainerView middleFragment = ViewBindings.findChildViewById(view, id);
      if (middleFragment == null) {
        break missingId;
      }

      id = ViewIds2.detailBottomFragment;
      FragmentContainerView bottomFragment = ViewBindings.findChildViewById(view, id);
      if (bottomFragment == null) {
        break missingId;
      }

      // rootLayout fills both the private root and the public rootLayout field.
      return new DetailScreenBinding(rootLayout, topBar, containerBinding, bodyFragment,
          rootLayout, divider, actionLabelBinding, scrollView, spacer, shadow, separator,
          bottomShadow, actionButton, sheetFragment, progressBar, topFragment, middleFragment,
          bottomFragment);
    }
    // getResourceName turns id into its full package:type/entry name; it throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
