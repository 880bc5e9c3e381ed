/*
 * Gives typed access to the views of the appointment summary card. inflate creates the card layout
 * and passes its root to bind. bind resolves the ten child views in a fixed order and only builds
 * a binding when every one was found; otherwise it throws with the resource name of the first
 * missing id. Callers then read the public final fields, which never change after construction,
 * and getRoot returns the MaterialCardView itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds an appointment summary card: therapist photo, name, rating and favourite button,
 * the treatment details with their duration, and the request-availability tag.
 */
public final class CardSummaryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView therapistImage;

  /**
   * Held as a plain View, so whatever view class carries this id in the layout is accepted.
   */
  @NonNull
  public final View notAvailableOverlay;

  @NonNull
  public final TextView therapistName;

  @NonNull
  public final TextView therapistRating;

  @NonNull
  public final ImageButton favouriteButton;

  @NonNull
  public final LinearLayout appointmentDetails;

  @NonNull
  public final TextView appointmentTreatment;

  @NonNull
  public final TextView otherAppointmentTreatmentsCount;

  @NonNull
  public final TextView appointmentDuration;

  @NonNull
  public final TextView requestAvailabilityTag;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private CardSummaryBinding(@NonNull MaterialCardView rootView, @NonNull ImageView therapistImage,
      @NonNull View notAvailableOverlay, @NonNull TextView therapistName,
      @NonNull TextView therapistRating, @NonNull ImageButton favouriteButton,
      @NonNull LinearLayout appointmentDetails, @NonNull TextView appointmentTreatment,
      @NonNull TextView otherAppointmentTreatmentsCount, @NonNull TextView appointmentDuration,
      @NonNull TextView requestAvailabilityTag) {
    this.rootView = rootView;
    this.therapistImage = therapistImage;
    this.notAvailableOverlay = notAvailableOverlay;
    this.therapistName = therapistName;
    this.therapistRating = therapistRating;
    this.favouriteButton = favouriteButton;
    this.appointmentDetails = appointmentDetails;
    this.appointmentTreatment = appointmentTreatment;
    this.otherAppointmentTreatmentsCount = otherAppointmentTreatmentsCount;
    this.appointmentDuration = appointmentDuration;
    this.requestAvailabilityTag = requestAvailabilityTag;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the returned view is the card itself rather than the
   * parent, then adds it to the parent by hand when asked; attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.cardSummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed. With
    // therapistName and favouriteButton both absent, therapistName is reported because it is
    // looked up earlier.
    missingId: {
      id = ViewIds2.therapistImage;
      ImageView therapistImage = ViewBindings.findChildViewById(rootView, id);
      if (therapistImage == null) {
        break missingId;
      }

      id = ViewIds2.notAvailableOverlay;
      // Like the other lookups this searches beneath rootView; a missing overlay aborts binding
      // just as a missing text view would, since every view here is required.
      View notAvailableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableOverlay == null) {
        break missingId;
      }

      id = ViewIds2.therapistName;
      TextView therapistName = ViewBindings.findChildViewById(rootView, id);
      if (therapistName == null) {
        break missingId;
      }

      id = ViewIds2.therapistRating;
      TextView therapistRating = ViewBindings.findChildViewById(rootView, id);
      if (therapistRating == null) {
        break missingId;
      }

      id = ViewIds2.favouriteButton;
      ImageButton favouriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = ViewIds2.appointmentDetails;
      LinearLayout appointmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDetails == null) {
        break missingId;
      }

      id = ViewIds2.appointmentTreatment;
      TextView appointmentTreatment = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTreatment == null) {
        break missingId;
      }

      id = ViewIds2.otherAppointmentTreatmentsCount;
      TextView otherAppointmentTreatmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (otherAppointmentTreatmentsCount == null) {
        break missingId;
      }

      id = ViewIds2.appointmentDuration;
      TextView appointmentDuration = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDuration == null) {
        break missingId;
      }

      id = ViewIds2.requestAvailabilityTag;
      TextView requestAvailabilityTag = ViewBindings.findChildViewById(rootView, id);
      if (requestAvailabilityTag == null) {
        break missingId;
      }

      // All ten lookups passed; the root is cast to MaterialCardView, so bind only accepts a card
      // layout as its root.
      return new CardSummaryBinding((MaterialCardView) rootView, therapistImage,
          notAvailableOverlay, therapistName, therapistRating, favouriteButton, appointmentDetails,
          appointmentTreatment, otherAppointmentTreatmentsCount, appointmentDuration,
          requestAvailabilityTag);
    }
    // getResourceName turns the failing id into a readable name in the package:type/entry form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
