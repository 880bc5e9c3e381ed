/*
 * Binds an action button, a GridTimeView, a title text and a footer layout below a FrameLayout
 * root. bind checks the four ids in order and either returns a binding holding them or throws with
 * the resource name of the first id not found. There is no inflate method, so the caller supplies
 * an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivobex.ui.views.datetime.GridTimeView;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final GridTimeView timeGrid;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  private TimePickerBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull GridTimeView timeGrid, @NonNull TextView titleText,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.timeGrid = timeGrid;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      id = ViewIds2.viewIdTimePickerAction;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTimeGrid;
      // The declared GridTimeView type means the view with this id must be that class; another
      // class throws ClassCastException here rather than taking the missing-view path.
      GridTimeView timeGrid = ViewBindings.findChildViewById(rootView, id);
      if (timeGrid == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTimePickerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTimePickerFooter;
      // The footer is the last check, so it is reported only when the action button, the grid and
      // the title were all found.
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all four children are found, so a wrong root type fails
      // here.
      return new TimePickerBinding((FrameLayout) rootView, actionButton, timeGrid, titleText,
          footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
