/*
 * Keeps direct references to the six views of the bottom_sheet_notice layout, so the screen does
 * not look them up again. inflate builds the view tree and hands its root to bind. bind finds each
 * required child by id and throws a NullPointerException naming the first id it cannot find;
 * otherwise it wraps the views in one immutable binding whose getRoot returns the LinearLayout
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding of layout bottom_sheet_notice: the views its screen reads.
 */
public final class BottomSheetNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button neutralButton;

  @NonNull
  public final Button dismissButton;

  /**
   * Private, so a binding can only come from bind, which has already checked that every view
   * exists.
   */
  private BottomSheetNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView noticeIcon, @NonNull LinearLayout descriptionContainer, @NonNull Button positiveButton, @NonNull Button neutralButton, @NonNull Button dismissButton) {
    this.rootView = rootView;
    this.noticeIcon = noticeIcon;
    this.descriptionContainer = descriptionContainer;
    this.positiveButton = positiveButton;
    this.neutralButton = neutralButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a given parent only supplies the
    // root's layout parameters and the add happens below. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the
    // missing view's id and the message below reports that view. Views are checked in field order
    // and the first absent one wins, e.g. a layout lacking both neutralButton and dismissButton
    // reports neutralButton.
    missingId: {
      id = R.id.noticeIcon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.neutralButton;
      Button neutralButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // The cast requires the given root to be the layout's LinearLayout; any other root type
      // throws ClassCastException here.
      return new BottomSheetNoticeBinding((LinearLayout) rootView, noticeIcon, descriptionContainer, positiveButton, neutralButton, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
