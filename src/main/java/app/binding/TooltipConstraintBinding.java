/*
 * Binds a layout whose root is a ConstraintLayout and exposes six required children: a header, a
 * TooltipCenteredView, an ImageView, a divider and two TextViews. inflate builds the tree
 * detached, adds it to parent only when asked, and hands the root to bind. bind resolves the
 * children in a fixed order, casts the root, and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutResources;
import app.resources.ViewIds;

import com.renrinex.component_library.molecules.tooltips.TooltipCenteredView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TooltipConstraintBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View headerView;

  public final TooltipCenteredView tooltip;

  public final ImageView icon;

  public final View divider;

  public final TextView titleText;

  public final TextView subtitleText;

  private TooltipConstraintBinding(ConstraintLayout rootView, View headerView,
      TooltipCenteredView tooltip, ImageView icon, View divider, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.tooltip = tooltip;
    this.icon = icon;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TooltipConstraintBinding bind(View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Order is header, tooltip, icon, divider, label, subtitle. With header, tooltip and icon
    // present but divider absent, the block exits with id set to ViewIds.divider, and that name
    // appears in the message.
    missingId: {
      id = ViewIds.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.tooltip;
      TooltipCenteredView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, and it runs
      // only after all children were found.
      return new TooltipConstraintBinding((ConstraintLayout) rootView, headerView, tooltip, icon,
          divider, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TooltipConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached lets parent supply layout params while addView below decides
    // attachment. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutResources.tooltipConstraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
