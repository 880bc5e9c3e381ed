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
 * Holds the child views of the appointment screen layout, each found once in bind. Every public
 * field is non-null because bind is the only way to build one, and it throws before construction
 * if any lookup fails. There is no inflate here, so the caller must pass a root that is already
 * inflated.
 */
public final class AppointmentScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView iconImage1;

  @NonNull
  public final ImageView iconImage2;

  @NonNull
  public final ImageView iconImage3;

  @NonNull
  public final ImageView iconImage4;

  @NonNull
  public final ImageView iconImage5;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final ImageView mapIconImage;

  @NonNull
  public final ImageView mapPinImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView detailsTextA;

  @NonNull
  public final TextView detailsTextB;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView label1Text;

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

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TherapistLocationMapView locationMapView;

  @NonNull
  public final TherapistLocationMapView routeMapView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Button tertiaryButton;

  /**
   * Private so that bind is the only caller. Arguments are positional and many share a type (seven
   * Buttons, nine ImageViews, ten TextViews, two map views). Swapping two of the same type, such
   * as label2Text and label3Text, still compiles and wires the wrong view.
   */
  private AppointmentScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
      @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull ImageView avatarImage,
      @NonNull View bottomDividerView, @NonNull View dividerView,
      @NonNull ImageView iconImage1, @NonNull ImageView iconImage2, @NonNull ImageView iconImage3,
      @NonNull ImageView iconImage4, @NonNull ImageView iconImage5, @NonNull ImageView infoImage,
      @NonNull ImageView mapIconImage, @NonNull ImageView mapPinImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout detailsLayout,
      @NonNull ConstraintLayout infoLayout, @NonNull LinearLayout footerLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView detailsTextA,
      @NonNull TextView detailsTextB, @NonNull TextView infoText, @NonNull TextView label1Text,
      @NonNull TextView label2Text, @NonNull TextView label3Text, @NonNull TextView label4Text,
      @NonNull TextView label5Text, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView itemList,
      @NonNull RecyclerView secondList, @NonNull TherapistLocationMapView locationMapView,
      @NonNull TherapistLocationMapView routeMapView, @NonNull Button primaryButton,
      @NonNull Button retryButton, @NonNull Button secondaryButton, @NonNull Button tertiaryButton) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.avatarImage = avatarImage;
    this.bottomDividerView = bottomDividerView;
    this.dividerView = dividerView;
    this.iconImage1 = iconImage1;
    this.iconImage2 = iconImage2;
    this.iconImage3 = iconImage3;
    this.iconImage4 = iconImage4;
    this.iconImage5 = iconImage5;
    this.infoImage = infoImage;
    this.mapIconImage = mapIconImage;
    this.mapPinImage = mapPinImage;
    this.contentLayout = contentLayout;
    this.detailsLayout = detailsLayout;
    this.infoLayout = infoLayout;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
    this.detailsTextA = detailsTextA;
    this.detailsTextB = detailsTextB;
    this.infoText = infoText;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.label3Text = label3Text;
    this.label4Text = label4Text;
    this.label5Text = label5Text;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.loadingBar = loadingBar;
    this.itemList = itemList;
    this.secondList = secondList;
    this.locationMapView = locationMapView;
    this.routeMapView = routeMapView;
    this.primaryButton = primaryButton;
    this.retryButton = retryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Looks up each of the 38 required children below rootView and throws NullPointerException
   * naming the first missing id, in the order of the checks below. With several ids missing, only
   * the earliest is reported. A view that has the right id but a different class fails with
   * ClassCastException at its assignment instead.
   */
  @NonNull
  public static AppointmentScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // A break skips the return and falls through to the error path, with id still holding the
    // lookup that failed.
    missingId: {
      id = ViewIds2.viewIdAvatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = ViewIds2.viewIdPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdTertiaryButton;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdIconImage1;
      ImageView iconImage1 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage1 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdIconImage2;
      ImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage2 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdIconImage3;
      ImageView iconImage3 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage3 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLabel1Text;
      TextView label1Text = ViewBindings.findChildViewById(rootView, id);
      if (label1Text == null) {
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
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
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
      ImageView iconImage5 = ViewBindings.findChildViewById(rootView, id);
      if (iconImage5 == null) {
        break missingId;
      }

      id = ViewIds2.viewIdInfoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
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
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds2.viewIdDetailsTextA;
      TextView detailsTextA = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextA == null) {
        break missingId;
      }

      id = ViewIds2.viewIdDetailsTextB;
      TextView detailsTextB = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextB == null) {
        break missingId;
      }

      id = ViewIds2.viewIdDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Lookups are scoped to rootView, so the same id can be reused in other layouts, as
      // PagerScreenBinding does, without interference.
      id = ViewIds2.viewIdLoadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdCancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdConfirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdRetryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds2.viewIdRefreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds2.viewIdMapIconImage;
      ImageView mapIconImage = ViewBindings.findChildViewById(rootView, id);
      if (mapIconImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdMapPinImage;
      ImageView mapPinImage = ViewBindings.findChildViewById(rootView, id);
      if (mapPinImage == null) {
        break missingId;
      }

      // Both map views share a class and are told apart only by their ids. If the ids are swapped,
      // the fields are silently crossed.
      id = ViewIds2.viewIdLocationMapView;
      TherapistLocationMapView locationMapView = ViewBindings.findChildViewById(rootView, id);
      if (locationMapView == null) {
        break missingId;
      }

      id = ViewIds2.viewIdRouteMapView;
      TherapistLocationMapView routeMapView = ViewBindings.findChildViewById(rootView, id);
      if (routeMapView == null) {
        break missingId;
      }

      id = ViewIds2.viewIdBottomDividerView;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type. A wrong root type throws ClassCastException here. The argument order
      // follows the constructor, not the lookup order above.
      return new AppointmentScreenBinding((ConstraintLayout) rootView, actionButton, cancelButton,
          confirmButton, avatarImage, bottomDividerView, dividerView, iconImage1, iconImage2,
          iconImage3, iconImage4, iconImage5, infoImage, mapIconImage, mapPinImage, contentLayout,
          detailsLayout, infoLayout, footerLayout, refreshLayout, detailsTextA, detailsTextB,
          infoText, label1Text, label2Text, label3Text, label4Text, label5Text, subtitleText,
          titleText, loadingBar, itemList, secondList, locationMapView, routeMapView, primaryButton,
          retryButton, secondaryButton, tertiaryButton);
    }
    // Turns the numeric id into its resource name for the message. This throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle a layout without a required view must catch NullPointerException, not a
    // binding-specific type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
