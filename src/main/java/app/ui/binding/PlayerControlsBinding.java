/*
 * Binds the player controls layout to twenty typed child references plus its ConstraintLayout
 * root. inflate builds the view from ResourceIds.playerControls and forwards it to bind. bind
 * looks up nineteen children by ID, one after another, and stops at the first absent one by
 * throwing a NullPointerException with that resource's name. The root is not looked up: bind casts
 * the given view and stores it both as the private root and as innerLayout. This class sets no
 * listeners or text; callers act on the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class PlayerControlsBinding implements ViewBinding {
  /**
   * Same object as innerLayout; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the controlsLayout ID among the root's descendants, so it is a separate layout from
   * both the root and innerLayout.
   */
  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton playerButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final View dividerEnd;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView iconLeft;

  /**
   * Filled from the view with ID controlsIconRight; the names differ, so search by that ID when
   * tracing this view in the layout.
   */
  @NonNull
  public final ImageView selfMutedIcon;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Not looked up: bind casts the root view and stores it here as well as in rootView.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * Argument order must match bind's call exactly. Many parameters share a type, for example the
   * six ImageButtons, so a swap would compile and bind the wrong view.
   */
  private PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlsLayout, @NonNull ImageButton backButton,
      @NonNull LinearLayout infoRow, @NonNull ProgressBar loadingBar,
      @NonNull TextView titleText, @NonNull ImageButton playerButton,
      @NonNull ImageButton nextButton, @NonNull View dividerStart, @NonNull View dividerEnd,
      @NonNull ImageButton rewindButton, @NonNull ImageButton forwardButton,
      @NonNull ImageButton menuButton, @NonNull ImageView iconLeft, @NonNull ImageView selfMutedIcon,
      @NonNull FrameLayout badgeFrame, @NonNull TextView durationText,
      @NonNull TextView positionText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout innerLayout, @NonNull FrameLayout bottomFrame) {
    this.rootView = rootView;
    this.controlsLayout = controlsLayout;
    this.backButton = backButton;
    this.infoRow = infoRow;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.playerButton = playerButton;
    this.nextButton = nextButton;
    this.dividerStart = dividerStart;
    this.dividerEnd = dividerEnd;
    this.rewindButton = rewindButton;
    this.forwardButton = forwardButton;
    this.menuButton = menuButton;
    this.iconLeft = iconLeft;
    this.selfMutedIcon = selfMutedIcon;
    this.badgeFrame = badgeFrame;
    this.durationText = durationText;
    this.positionText = positionText;
    this.subtitleText = subtitleText;
    this.innerLayout = innerLayout;
    this.bottomFrame = bottomFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order of lookups decides which ID is reported when several are missing. For example, with
   * both controlsNextButton and controlsBottomFrame absent, the message names controlsNextButton
   * because it is checked earlier.
   */
  @NonNull
  public static PlayerControlsBinding bind(@NonNull View view) {
    int id;
    // Each break exits with id set to the lookup that returned null.
    missingId: {
      id = ViewIds2.controlsLayout;
      ConstraintLayout controlsLayout = ViewBindings.findChildViewById(view, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = ViewIds2.controlsBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(view, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.controlsInfoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(view, id);
      if (infoRow == null) {
        break missingId;
      }

      id = ViewIds2.controlsLoadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds2.controlsTitleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.controlsPlayerButton;
      ImageButton playerButton = ViewBindings.findChildViewById(view, id);
      if (playerButton == null) {
        break missingId;
      }

      id = ViewIds2.controlsNextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(view, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds2.controlsDividerStart;
      View dividerStart = ViewBindings.findChildViewById(view, id);
      if (dividerStart == null) {
        break missingId;
      }

      id = ViewIds2.controlsDividerEnd;
      View dividerEnd = ViewBindings.findChildViewById(view, id);
      if (dividerEnd == null) {
        break missingId;
      }

      id = ViewIds2.controlsRewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(view, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = ViewIds2.controlsForwardButton;
      ImageButton forwardButton = ViewBindings.findChildViewById(view, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = ViewIds2.controlsMenuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(view, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds2.controlsIconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(view, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = ViewIds2.controlsIconRight;
      ImageView selfMutedIcon = ViewBindings.findChildViewById(view, id);
      if (selfMutedIcon == null) {
        break missingId;
      }

      id = ViewIds2.controlsBadgeFrame;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(view, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = ViewIds2.controlsDurationText;
      TextView durationText = ViewBindings.findChildViewById(view, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds2.controlsPositionText;
      TextView positionText = ViewBindings.findChildViewById(view, id);
      if (positionText == null) {
        break missingId;
      }

      id = ViewIds2.controlsSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast sits after eighteen lookups and before the last one; a root that is not a
      // ConstraintLayout throws ClassCastException here, but only once those eighteen children
      // were found.
      ConstraintLayout innerLayout = (ConstraintLayout) view;

      id = ViewIds2.controlsBottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(view, id);
      if (bottomFrame == null) {
        break missingId;
      }

      // innerLayout is passed twice, as the root and as the innerLayout field.
      return new PlayerControlsBinding(innerLayout, controlsLayout, backButton,
          infoRow, loadingBar, titleText, playerButton, nextButton, dividerStart, dividerEnd,
          rewindButton, forwardButton, menuButton, iconLeft, selfMutedIcon, badgeFrame, durationText,
          positionText, subtitleText, innerLayout, bottomFrame);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without attaching, then adds the root to parent only when asked. parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.playerControls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any ID the inflated layout lacks surfaces here as a NullPointerException from bind.
    return bind(root);
  }
}
