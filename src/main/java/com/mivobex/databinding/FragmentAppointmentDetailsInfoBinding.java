/*
 * Holds typed references to fifteen views of an inflated appointment_details_info tree. These
 * include the therapist image, address and subtitle, the treatments list, two action buttons, and
 * six payment and refund text views. inflate builds the tree detached, optionally adds it to a
 * parent, then hands it to bind. bind looks up each id in the same order as the fields and builds
 * the binding only when all fifteen exist. On the first miss it throws naming that id, so later
 * views are never looked up.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout appointment_details_info: the views its screen reads.
 */
public final class FragmentAppointmentDetailsInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind requires it
   * to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView appointmentDetailsTherapistImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView treatmentsList;

  @NonNull
  public final Button videoCallBtn;

  @NonNull
  public final Button contactPractitionerBtn;

  @NonNull
  public final TextView valueText;

  /**
   * A LinearLayout container, unlike the text fields around it, so bind casts the found view to
   * LinearLayout and a differently typed view with this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout otherDetailsSection;

  /**
   * The six payment and refund text views below are each required: if the layout lacks any one of
   * them, bind throws instead of leaving that field empty.
   */
  @NonNull
  public final TextView cardPaymentInfo;

  @NonNull
  public final TextView creditPaymentInfo;

  @NonNull
  public final TextView tipsInfo;

  @NonNull
  public final TextView cardRefundInfo;

  @NonNull
  public final TextView creditRefundInfo;

  @NonNull
  public final TextView refundTipsInfo;

  /**
   * Private so every instance comes from bind, which passes only views it has found to be
   * non-null; the argument order must match the field order in the call at the end of bind.
   */
  private FragmentAppointmentDetailsInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText, @NonNull TextView address, @NonNull ImageView appointmentDetailsTherapistImage, @NonNull TextView subtitleText, @NonNull RecyclerView treatmentsList, @NonNull Button videoCallBtn, @NonNull Button contactPractitionerBtn, @NonNull TextView valueText, @NonNull LinearLayout otherDetailsSection, @NonNull TextView cardPaymentInfo, @NonNull TextView creditPaymentInfo, @NonNull TextView tipsInfo, @NonNull TextView cardRefundInfo, @NonNull TextView creditRefundInfo, @NonNull TextView refundTipsInfo) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.address = address;
    this.appointmentDetailsTherapistImage = appointmentDetailsTherapistImage;
    this.subtitleText = subtitleText;
    this.treatmentsList = treatmentsList;
    this.videoCallBtn = videoCallBtn;
    this.contactPractitionerBtn = contactPractitionerBtn;
    this.valueText = valueText;
    this.otherDetailsSection = otherDetailsSection;
    this.cardPaymentInfo = cardPaymentInfo;
    this.creditPaymentInfo = creditPaymentInfo;
    this.tipsInfo = tipsInfo;
    this.cardRefundInfo = cardRefundInfo;
    this.creditRefundInfo = creditRefundInfo;
    this.refundTipsInfo = refundTipsInfo;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored; callers attach or return this view as
   * the screen's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentDetailsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind casts; when attachToParent is
    // true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.appointment_details_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentDetailsInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all fifteen misses: id is set before each lookup, so a
    // break leaves it on the view not found. For example, a missing tipsInfo stops the search
    // there, after cardPaymentInfo and creditPaymentInfo were found.
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.appointmentDetailsTherapistImage;
      ImageView appointmentDetailsTherapistImage = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDetailsTherapistImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.treatmentsList;
      // Assigning to RecyclerView casts the found view, so a view with this id of another type
      // throws ClassCastException here rather than reaching the null check.
      RecyclerView treatmentsList = ViewBindings.findChildViewById(rootView, id);
      if (treatmentsList == null) {
        break missingId;
      }

      id = R.id.videoCallBtn;
      Button videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = R.id.contactPractitionerBtn;
      Button contactPractitionerBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactPractitionerBtn == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.otherDetailsSection;
      LinearLayout otherDetailsSection = ViewBindings.findChildViewById(rootView, id);
      if (otherDetailsSection == null) {
        break missingId;
      }

      id = R.id.cardPaymentInfo;
      TextView cardPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardPaymentInfo == null) {
        break missingId;
      }

      id = R.id.creditPaymentInfo;
      TextView creditPaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tipsInfo;
      TextView tipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tipsInfo == null) {
        break missingId;
      }

      id = R.id.cardRefundInfo;
      TextView cardRefundInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardRefundInfo == null) {
        break missingId;
      }

      id = R.id.creditRefundInfo;
      TextView creditRefundInfo = ViewBindings.findChildViewById(rootView, id);
      if (creditRefundInfo == null) {
        break missingId;
      }

      id = R.id.refundTipsInfo;
      TextView refundTipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (refundTipsInfo == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeeded; the root cast still throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAppointmentDetailsInfoBinding((LinearLayout) rootView, amountText, address, appointmentDetailsTherapistImage, subtitleText, treatmentsList, videoCallBtn, contactPractitionerBtn, valueText, otherDetailsSection, cardPaymentInfo, creditPaymentInfo, tipsInfo, cardRefundInfo, creditRefundInfo, refundTipsInfo);
    }
    // Converts the recorded int id to its package:type/entry name, so a missing refundTipsInfo
    // yields a message ending in id/refundTipsInfo; an unknown id makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
