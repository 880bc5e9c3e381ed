/*
 * Collects the twelve child views of a progress and info layout: a LinearProgressIndicator,
 * several texts, an icon, a header layout and two dividers. Only bind is offered, so the caller
 * supplies a view tree that already exists. bind looks up each id under it in a fixed order and
 * throws a NullPointerException naming the first id it cannot find; otherwise it casts the root to
 * ConstraintLayout and stores everything in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.R;

public final class ProgressInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView captionText;

  /**
   * Typed as a plain View, so bind accepts any kind of view under info_top_divider; the same holds
   * for bottomDivider.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView minorText;

  @NonNull
  public final View bottomDivider;

  /**
   * Parameters follow field order, not lookup order, and seven of them are TextViews, so only
   * argument position decides which field each lands in; the call in bind must keep this exact
   * order.
   */
  private ProgressInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView captionText,
      @NonNull View topDivider, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull TextView subtitleText,
      @NonNull TextView statusText, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView minorText,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.topDivider = topDivider;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.progressIndicator = progressIndicator;
    this.titleText = titleText;
    this.valueText = valueText;
    this.minorText = minorText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run from header_layout first to info_bottom_divider last; if info_status and
    // minor_text are both absent, the message names info_status.
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.info_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.minor_text;
      TextView minorText = ViewBindings.findChildViewById(rootView, id);
      if (minorText == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.info_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.info_bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, but only after every
      // lookup succeeds, so a missing id is reported ahead of a wrong root type.
      return new ProgressInfoBinding((ConstraintLayout) rootView, captionText, topDivider,
          headerLayout, iconImage, labelText, subtitleText, statusText, progressIndicator,
          titleText, valueText, minorText, bottomDivider);
    }
    // getResourceName turns the int id back into its resource name for the message; if the id is
    // not known to the root's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
