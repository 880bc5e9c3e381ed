/*
 * Binds the player bar layout, whose root is a ConstraintLayout, to fifteen typed child
 * references, including a Lottie animation view and a Material TabLayout. inflate creates the
 * layout from ResourceIds.playerBar and then calls bind; bind can also be called on a view
 * inflated elsewhere. bind looks up every child by ID in a fixed order. It either builds the
 * binding or throws a NullPointerException naming the first missing ID. The constructor only
 * stores references, so the object holds no state beyond the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public final class PlayerBarBinding implements ViewBinding {
  /**
   * Same view that was passed to bind; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backdrop;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout badge;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RelativeLayout animationLayout;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final FrameLayout controlsRow;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TabLayout tabs;

  /**
   * Found by ID among the root's descendants, so it is a different ConstraintLayout from the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitle;

  /**
   * Many parameters share a type, such as the five TextViews, so the argument order in bind must
   * match this list exactly or views land in the wrong fields without a compile error.
   */
  private PlayerBarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backdrop,
      @NonNull TextView titleText, @NonNull FrameLayout badge, @NonNull TextView duration,
      @NonNull RelativeLayout animationLayout, @NonNull LottieAnimationView animation,
      @NonNull TextView header, @NonNull TextView remainingText,
      @NonNull ImageButton playButton, @NonNull FrameLayout controlsRow,
      @NonNull LinearLayout statusRow, @NonNull ImageView thumbnail, @NonNull TabLayout tabs,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.backdrop = backdrop;
    this.titleText = titleText;
    this.badge = badge;
    this.duration = duration;
    this.animationLayout = animationLayout;
    this.animation = animation;
    this.header = header;
    this.remainingText = remainingText;
    this.playButton = playButton;
    this.controlsRow = controlsRow;
    this.statusRow = statusRow;
    this.thumbnail = thumbnail;
    this.tabs = tabs;
    this.contentLayout = contentLayout;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups follow the constructor's field order, and the first null result ends the scan. As a
   * result, only one missing ID is reported per call even if several are absent.
   */
  @NonNull
  public static PlayerBarBinding bind(@NonNull View view) {
    int id;
    // Labeled block: a break skips the constructor call and leaves id on the missing view for the
    // throw below.
    missingId: {
      id = ViewIds2.playerBarBackdrop;
      LinearLayout backdrop = ViewBindings.findChildViewById(view, id);
      if (backdrop == null) {
        break missingId;
      }

      id = ViewIds2.playerBarTitleText;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.playerBarBadge;
      FrameLayout badge = ViewBindings.findChildViewById(view, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds2.playerBarDuration;
      TextView duration = ViewBindings.findChildViewById(view, id);
      if (duration == null) {
        break missingId;
      }

      id = ViewIds2.playerBarAnimationLayout;
      RelativeLayout animationLayout = ViewBindings.findChildViewById(view, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = ViewIds2.playerBarAnimation;
      // Typed as LottieAnimationView, so the view under this ID must be that class or a subclass,
      // or the assignment throws ClassCastException.
      LottieAnimationView animation = ViewBindings.findChildViewById(view, id);
      if (animation == null) {
        break missingId;
      }

      id = ViewIds2.playerBarHeader;
      TextView header = ViewBindings.findChildViewById(view, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds2.playerBarRemainingText;
      TextView remainingText = ViewBindings.findChildViewById(view, id);
      if (remainingText == null) {
        break missingId;
      }

      id = ViewIds2.playerBarPlayButton;
      ImageButton playButton = ViewBindings.findChildViewById(view, id);
      if (playButton == null) {
        break missingId;
      }

      id = ViewIds2.playerBarControlsRow;
      FrameLayout controlsRow = ViewBindings.findChildViewById(view, id);
      if (controlsRow == null) {
        break missingId;
      }

      id = ViewIds2.playerBarStatusRow;
      LinearLayout statusRow = ViewBindings.findChildViewById(view, id);
      if (statusRow == null) {
        break missingId;
      }

      id = ViewIds2.playerBarThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(view, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ViewIds2.playerBarTabs;
      TabLayout tabs = ViewBindings.findChildViewById(view, id);
      if (tabs == null) {
        break missingId;
      }

      id = ViewIds2.playerBarContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds2.playerBarSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(view, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
      return new PlayerBarBinding((ConstraintLayout) view, backdrop, titleText, badge, duration,
          animationLayout, animation, header, remainingText, playButton, controlsRow, statusRow,
          thumbnail, tabs, contentLayout, subtitle);
    }
    // The resource name comes from the root's Resources; an id unknown to them makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false and adds the view itself when attachToParent is true. Passing
   * parent still lets the inflater build layout params from it. A true flag with a null parent
   * fails at addView.
   */
  @NonNull
  public static PlayerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.playerBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root reports any ID the playerBar layout lacks as a NullPointerException.
    return bind(root);
  }
}
