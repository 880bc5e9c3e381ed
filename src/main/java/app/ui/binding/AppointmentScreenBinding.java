/*
 * Binds the views of an appointment screen to typed fields so that callers can reach its 38
 * required child views without repeated lookups. The static bind method is the only way to build
 * an instance. It looks up each child under an id from ViewIds2 and stops at the first one that is
 * not found, throwing a NullPointerException that names that id. When every lookup succeeds, the
 * root view is cast to ConstraintLayout and passed with the children to the private constructor,
 * which only stores them. No field changes after construction, and getRoot returns the same root
 * that bind was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.appointment.TherapistLocationMapView;

import app.resources3.ViewIds2;

/**
 * Every public field is final and is set once through bind. All 38 children are required, so no
 * field can be null once bind has returned.
 */
public final class AppointmentScreenBinding implements ViewBinding {
  /**
   * This is the rootView that was handed to bind, cast to ConstraintLayout, and it is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  /**
   * Looked up under viewIdCancelButton, while callLateTherapistBtn below uses viewIdConfirmButton.
   * Both are Buttons, so mixing them up causes no compile error.
   */
  @NonNull
  public final Button callLateTherapist2Btn;

  @NonNull
  public final Button callLateTherapistBtn;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Looked up under viewIdBottomDividerView, which is the last lookup in bind.
   */
  @NonNull
  public final View bottomDividerView;

  /**
   * Looked up under viewIdDividerView, a different id from the one bottomDividerView uses.
   */
  @NonNull
  public final View leftBar;

  /**
   * In bind the five icon fields from here down map to viewIdIconImage1 through viewIdIconImage5
   * in this order: confirmedIcon, checkTherapistImage1, iconImage3, iconImage4,
   * checkTherapistImage2.
   */
  @NonNull
  public final ImageView confirmedIcon;

  @NonNull
  public final ImageView checkTherapistImage1;

  @NonNull
  public final ImageView iconImage3;

  @NonNull
  public final ImageView iconImage4;

  @NonNull
  public final ImageView checkTherapistImage2;

  @NonNull
  public final ImageView infoImage;

  /**
   * Looked up under viewIdMapIconImage, while therapist2Image uses viewIdMapPinImage.
   */
  @NonNull
  public final ImageView therapist1Image;

  @NonNull
  public final ImageView therapist2Image;

  /**
   * Looked up under viewIdContentLayout.
   */
  @NonNull
  public final ConstraintLayout almostThereContainer;

  /**
   * Looked up under viewIdDetailsLayout.
   */
  @NonNull
  public final ConstraintLayout inProgressContainer;

  /**
   * Looked up under viewIdInfoLayout.
   */
  @NonNull
  public final ConstraintLayout lateContainer;

  /**
   * Looked up under viewIdFooterLayout. It is a LinearLayout, unlike the three ConstraintLayout
   * containers above it.
   */
  @NonNull
  public final LinearLayout finishedLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Looked up under viewIdDetailsTextA, while statusTimeText uses viewIdDetailsTextB.
   */
  @NonNull
  public final TextView confirmedDescription;

  @NonNull
  public final TextView statusTimeText;

  @NonNull
  public final TextView infoText;

  /**
   * Looked up under viewIdLabel1Text, while label2Text to label5Text use viewIdLabel2Text to
   * viewIdLabel5Text.
   */
  @NonNull
  public final TextView confirmedTitle;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final TextView label3Text;

  @NonNull
  public final TextView label4Text;

  @NonNull
  public final TextView label5Text;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up under viewIdLoadingBar, the same constant that PagerScreenBinding uses for its own
   * loading field.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView secondList;

  /**
   * Looked up under viewIdLocationMapView, while therapistLocationMapLate uses viewIdRouteMapView.
   */
  @NonNull
  public final TherapistLocationMapView therapistLocationMap;

  @NonNull
  public final TherapistLocationMapView therapistLocationMapLate;

  /**
   * Looked up under viewIdPrimaryButton. rebookBtn uses viewIdSecondaryButton, rateUsBtn uses
   * viewIdTertiaryButton and contactTherapistBtn uses viewIdRetryButton.
   */
  @NonNull
  public final Button rateBtn;

  @NonNull
  public final Button contactTherapistBtn;

  @NonNull
  public final Button rebookBtn;

  @NonNull
  public final Button rateUsBtn;

  /**
   * Only bind calls this constructor, and the arguments are matched by position. Many neighbouring
   * parameters share a type (ImageView, TextView, Button), so swapping two of them in the call
   * inside bind still compiles but puts the wrong view in a field. That call must follow this
   * parameter order exactly.
   */
  private AppointmentScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
      @NonNull Button callLateTherapist2Btn, @NonNull Button callLateTherapistBtn, @NonNull ImageView avatarImage,
      @NonNull View bottomDividerView, @NonNull View leftBar,
      @NonNull ImageView confirmedIcon, @NonNull ImageView checkTherapistImage1, @NonNull ImageView iconImage3,
      @NonNull ImageView iconImage4, @NonNull ImageView checkTherapistImage2, @NonNull ImageView infoImage,
      @NonNull ImageView therapist1Image, @NonNull ImageView therapist2Image,
      @NonNull ConstraintLayout almostThereContainer, @NonNull ConstraintLayout inProgressContainer,
      @NonNull ConstraintLayout lateContainer, @NonNull LinearLayout finishedLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView confirmedDescription,
      @NonNull TextView statusTimeText, @NonNull TextView infoText, @NonNull TextView confirmedTitle,
      @NonNull TextView label2Text, @NonNull TextView label3Text, @NonNull TextView label4Text,
      @NonNull TextView label5Text, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull ProgressBar loading, @NonNull RecyclerView itemList,
      @NonNull RecyclerView secondList, @NonNull TherapistLocationMapView therapistLocationMap,
      @NonNull TherapistLocationMapView therapistLocationMapLate, @NonNull Button rateBtn,
      @NonNull Button contactTherapistBtn, @NonNull Button rebookBtn, @NonNull Button rateUsBtn) {
    // References are stored exactly as passed, with no checks here. The non-null guarantee comes
    // from the lookups in bind.
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.callLateTherapist2Btn = callLateTherapist2Btn;
    this.callLateTherapistBtn = callLateTherapistBtn;
    this.avatarImage = avatarImage;
    this.bottomDividerView = bottomDividerView;
    this.leftBar = leftBar;
    this.confirmedIcon = confirmedIcon;
    this.checkTherapistImage1 = checkTherapistImage1;
    this.iconImage3 = iconImage3;
    this.iconImage4 = iconImage4;
    this.checkTherapistImage2 = checkTherapistImage2;
    this.infoImage = infoImage;
    this.therapist1Image = therapist1Image;
    this.therapist2Image = therapist2Image;
    this.almostThereContainer = almostThereContainer;
    this.inProgressContainer = inProgressContainer;
    this.lateContainer = lateContainer;
    this.finishedLayout = finishedLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.confirmedDescription = confirmedDescription;
    this.statusTimeText = statusTimeText;
    this.infoText = infoText;
    this.confirmedTitle = confirmedTitle;
    this.label2Text = label2Text;
    this.label3Text = label3Text;
    this.label4Text = label4Text;
    this.label5Text = label5Text;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.loading = loading;
    this.itemList = itemList;
    this.secondList = secondList;
    this.therapistLocationMap = therapistLocationMap;
    this.therapistLocationMapLate = therapistLocationMapLate;
    this.rateBtn = rateBtn;
    this.contactTherapistBtn = contactTherapistBtn;
    this.rebookBtn = rebookBtn;
    this.rateUsBtn = rateUsBtn;
  }

  /**
   * The covariant return type gives callers the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Expects rootView to be an inflated ConstraintLayout that contains all 38 children. The lookups
   * run in a fixed order that differs from the field order. For example, if the avatar and the
   * content layout are found but viewIdTitleText is not, id equals viewIdTitleText at the break
   * and the message names that resource. The later children are then never searched.
   */
  @NonNull
  public static AppointmentScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // The return inside is reached only if the whole lookup chain completes. Every break falls
    // through to the throw after the block.
    missingId: {
      id = ViewIds2.viewIdAvatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdContentLayout;
      ConstraintLayout almostThereContainer = ViewBindings.findChildViewById(rootView, id);
      if (almostThereContainer == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The three bottom buttons are fetched as primary, secondary and tertiary, and are passed to
      // the constructor in its own order together with contactTherapistBtn.
      id = ViewIds2.viewIdPrimaryButton;
      Button rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = ViewIds2.viewIdSecondaryButton;
      Button rebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (rebookBtn == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTertiaryButton;
      Button rateUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateUsBtn == null) {
        break missingId;
      }

      id = ViewIds2.viewIdIconImage1;
      ImageView confirmedIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmedIcon == null) {
        break missingId;
      }

      id = ViewIds2.viewIdIconImage2;
      ImageView checkTherapistImage1 = ViewBindings.findChildViewById(rootView, id);
      if (checkTherapistImage1 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdIconImage3;
      ImageView iconImage3 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage3 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLabel1Text;
      TextView confirmedTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmedTitle == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLabel2Text;
      TextView label2Text = ViewBindings.findChildViewById(rootView, id);
      if (label2Text == null) {
        break missingId;
      }

      id = ViewIds2.viewIdActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdIconImage4;
      ImageView iconImage4 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage4 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLabel3Text;
      TextView label3Text = ViewBindings.findChildViewById(rootView, id);
      if (label3Text == null) {
        break missingId;
      }

      id = ViewIds2.viewIdFooterLayout;
      LinearLayout finishedLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishedLayout == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLabel4Text;
      TextView label4Text = ViewBindings.findChildViewById(rootView, id);
      if (label4Text == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLabel5Text;
      TextView label5Text = ViewBindings.findChildViewById(rootView, id);
      if (label5Text == null) {
        break missingId;
      }

      id = ViewIds2.viewIdSecondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdIconImage5;
      ImageView checkTherapistImage2 = ViewBindings.findChildViewById(rootView, id);
      if (checkTherapistImage2 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdInfoLayout;
      ConstraintLayout lateContainer = ViewBindings.findChildViewById(rootView, id);
      if (lateContainer == null) {
        break missingId;
      }

      id = ViewIds2.viewIdInfoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdInfoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdDetailsLayout;
      ConstraintLayout inProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (inProgressContainer == null) {
        break missingId;
      }

      id = ViewIds2.viewIdDetailsTextA;
      TextView confirmedDescription = ViewBindings.findChildViewById(rootView, id);
      if (confirmedDescription == null) {
        break missingId;
      }

      id = ViewIds2.viewIdDetailsTextB;
      TextView statusTimeText = ViewBindings.findChildViewById(rootView, id);
      if (statusTimeText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdDividerView;
      View leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLoadingBar;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds2.viewIdCancelButton;
      Button callLateTherapist2Btn = ViewBindings.findChildViewById(rootView, id);
      if (callLateTherapist2Btn == null) {
        break missingId;
      }

      id = ViewIds2.viewIdConfirmButton;
      Button callLateTherapistBtn = ViewBindings.findChildViewById(rootView, id);
      if (callLateTherapistBtn == null) {
        break missingId;
      }

      id = ViewIds2.viewIdRetryButton;
      Button contactTherapistBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactTherapistBtn == null) {
        break missingId;
      }

      id = ViewIds2.viewIdRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = ViewIds2.viewIdMapIconImage;
      ImageView therapist1Image = ViewBindings.findChildViewById(rootView, id);
      if (therapist1Image == null) {
        break missingId;
      }

      id = ViewIds2.viewIdMapPinImage;
      ImageView therapist2Image = ViewBindings.findChildViewById(rootView, id);
      if (therapist2Image == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLocationMapView;
      TherapistLocationMapView therapistLocationMap = ViewBindings.findChildViewById(rootView, id);
      if (therapistLocationMap == null) {
        break missingId;
      }

      id = ViewIds2.viewIdRouteMapView;
      TherapistLocationMapView therapistLocationMapLate = ViewBindings.findChildViewById(rootView, id);
      if (therapistLocationMapLate == null) {
        break missingId;
      }

      // This is the last required child. Reaching the return below means all 38 lookups succeeded.
      id = ViewIds2.viewIdBottomDividerView;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // rootView itself is cast rather than looked up, and only after every child was found. A
      // root of another type therefore fails with ClassCastException instead of the missing-view
      // error. The arguments follow the constructor's order, not the lookup order above.
      return new AppointmentScreenBinding((ConstraintLayout) rootView, actionButton, callLateTherapist2Btn,
          callLateTherapistBtn, avatarImage, bottomDividerView, leftBar, confirmedIcon, checkTherapistImage1,
          iconImage3, iconImage4, checkTherapistImage2, infoImage, therapist1Image, therapist2Image, almostThereContainer,
          inProgressContainer, lateContainer, finishedLayout, swipeRefreshLayout, confirmedDescription, statusTimeText,
          infoText, confirmedTitle, label2Text, label3Text, label4Text, label5Text, subtitleText,
          titleText, loading, itemList, secondList, therapistLocationMap, therapistLocationMapLate, rateBtn,
          contactTherapistBtn, rebookBtn, rateUsBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name so that the message
    // can be read. It throws Resources.NotFoundException instead if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException when the layout lacks any required child, and bind does
    // not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
