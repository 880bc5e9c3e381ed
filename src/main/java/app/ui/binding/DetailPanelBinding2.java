/*
 * Binds a panel layout rooted in a LinearLayout that holds two buttons, two ConstraintLayouts, a
 * divider, two image views and five text views. inflate builds the layout, then bind looks up
 * twelve children by ID and constructs the binding only after all are found. Several fields carry
 * shorter names than their IDs: container is read from panelContainer and panel from panelContent.
 * A rename on either side must therefore be matched in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding class for the detail panel layout.
 */
public final class DetailPanelBinding2 implements ViewBinding {
  /**
   * Linear layout serving as the root of the layout.
   */
  private final LinearLayout root;

  /**
   * Like every other public view field here, filled only from a successful lookup and so never
   * null.
   */
  public final Button button;

  public final ConstraintLayout container;

  public final View dividerView;

  public final ImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Button actionButton;

  public final ConstraintLayout panel;

  public final ImageView icon;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  private DetailPanelBinding2(LinearLayout root, Button button, ConstraintLayout container, View dividerView, ImageView imageView, TextView titleText, TextView subtitleText, Button actionButton, ConstraintLayout panel, ImageView icon, TextView labelOne, TextView labelTwo, TextView labelThree) {
    this.root = root;
    this.button = button;
    this.container = container;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.panel = panel;
    this.icon = icon;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Takes its layout ID from a generated R class rather than from ResourceIds. attachToRoot stays
   * false so bind sees the layout root, and parent must be non-null when attachToParent is true.
   */
  public static DetailPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.mivobex.R.layout.video_call_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailPanelBinding2 bind(View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // The twelve lookups run in field order. The first null leaves the block and skips the rest,
    // so only that one ID is reported.
    missingId: {
      id = ViewIds2.panelButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds2.panelContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds2.panelDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds2.panelImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds2.panelTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.panelSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.panelActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.panelContent;
      // panel is the ConstraintLayout with the panelContent ID, a different view from container
      // above.
      ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds2.panelIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds2.panelLabelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds2.panelLabelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds2.panelLabelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup succeeds. A different root
      // type raises ClassCastException instead of the missing-view error.
      return new DetailPanelBinding2((LinearLayout) rootView, button, container, dividerView, imageView, titleText, subtitleText, actionButton, panel, icon, labelOne, labelTwo, labelThree);
    }
    // id still holds the ID of the lookup that failed, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
