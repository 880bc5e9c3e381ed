/*
 * Holds typed references to the views of the appointment overview layout. inflate() inflates that
 * layout and hands the root to bind(). bind() finds each required view by id and either builds the
 * binding or throws, naming the first id it could not find. The confirmation card is a nested
 * InfoCardBinding bound from its own root view; every other field is a plain view or an
 * EcomProductsListView. All fields are final and set once, so a binding stays tied to the one view
 * tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import app.ui.binding.InfoCardBinding;
import com.mivobex.ui.views.ecom.list.EcomProductsListView;

/**
 * Binds the appointment overview (AppointmentFragment): the action buttons, the cancelled states,
 * the confirmation panel, the treatment reports, review, invite-friends and leave-review sections,
 * the extensions and products sections, and the child fragments' containers.
 */
public final class AppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the card's own root, not a single view.
   */
  @NonNull
  public final InfoCardBinding confirmationBinding;

  @NonNull
  public final TextView cancelledText;

  @NonNull
  public final LinearLayout actionsSection;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button cancellationButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button cancelAppointmentButton;

  @NonNull
  public final LinearLayout cancelledByTherapistSection;

  @NonNull
  public final LinearLayout treatmentReportsSection;

  @NonNull
  public final TextView reportPrompt;

  @NonNull
  public final LinearLayout reviewSection;

  @NonNull
  public final LinearLayout inviteFriendsSection;

  @NonNull
  public final Button joinCallButton;

  @NonNull
  public final Button shareCallButton;

  @NonNull
  public final LinearLayout orderItemsSection;

  /**
   * A custom list view; its lookup below throws ClassCastException if the view at this id has
   * another type.
   */
  @NonNull
  public final EcomProductsListView ecomProductsView;

  @NonNull
  public final LinearLayout leaveReviewSection;

  @NonNull
  public final Button leaveReviewButton;

  @NonNull
  public final Button reportButton;

  @NonNull
  public final Button shareLinkButton;

  /**
   * Private: callers get instances only from inflate() or bind(), which check each view first.
   */
  private AppointmentBinding(@NonNull LinearLayout rootView, @NonNull InfoCardBinding confirmationBinding, @NonNull TextView cancelledText, @NonNull LinearLayout actionsSection, @NonNull Button primaryButton, @NonNull Button cancellationButton, @NonNull Button editButton, @NonNull Button cancelAppointmentButton, @NonNull LinearLayout cancelledByTherapistSection, @NonNull LinearLayout treatmentReportsSection, @NonNull TextView reportPrompt, @NonNull LinearLayout reviewSection, @NonNull LinearLayout inviteFriendsSection, @NonNull Button joinCallButton, @NonNull Button shareCallButton, @NonNull LinearLayout orderItemsSection, @NonNull EcomProductsListView ecomProductsView, @NonNull LinearLayout leaveReviewSection, @NonNull Button leaveReviewButton, @NonNull Button reportButton, @NonNull Button shareLinkButton) {
    this.rootView = rootView;
    this.confirmationBinding = confirmationBinding;
    this.cancelledText = cancelledText;
    this.actionsSection = actionsSection;
    this.primaryButton = primaryButton;
    this.cancellationButton = cancellationButton;
    this.editButton = editButton;
    this.cancelAppointmentButton = cancelAppointmentButton;
    this.cancelledByTherapistSection = cancelledByTherapistSection;
    this.treatmentReportsSection = treatmentReportsSection;
    this.reportPrompt = reportPrompt;
    this.reviewSection = reviewSection;
    this.inviteFriendsSection = inviteFriendsSection;
    this.joinCallButton = joinCallButton;
    this.shareCallButton = shareCallButton;
    this.orderItemsSection = orderItemsSection;
    this.ecomProductsView = ecomProductsView;
    this.leaveReviewSection = leaveReviewSection;
    this.leaveReviewButton = leaveReviewButton;
    this.reportButton = reportButton;
    this.shareLinkButton = shareLinkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind() received.
    return rootView;
  }

  @NonNull
  public static AppointmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the inflater uses the parent only for layout
    // params. The root is added by hand below, which lets bind() receive the root itself rather
    // than the parent.
    View root = inflater.inflate(ResourceIds.appointmentOverviewLayout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by id in field order; the first one missing ends the lookups and its id
   * is named in the exception.
   */
  @NonNull
  public static AppointmentBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the return.
    missingId: {
      id = ViewIds2.appointmentConfirmationBinding;
      View confirmationBindingView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBindingView == null) {
        break missingId;
      }
      // InfoCardBinding.bind does its own lookups inside the card, and can throw for the card's
      // views before the rest are checked.
      InfoCardBinding confirmationBinding = InfoCardBinding.bind(confirmationBindingView);

      id = ViewIds2.appointmentCancelledText;
      // findChildViewById searches below the root, so the view can sit at any depth inside it.
      TextView cancelledText = ViewBindings.findChildViewById(rootView, id);
      if (cancelledText == null) {
        break missingId;
      }

      // The lookups follow field order; when several views are missing, only the first in this
      // order is reported.
      id = ViewIds2.appointmentActionsSection;
      LinearLayout actionsSection = ViewBindings.findChildViewById(rootView, id);
      if (actionsSection == null) {
        break missingId;
      }

      id = ViewIds2.appointmentPrimaryButton;
      // The generic lookup casts on assignment, so a view of the wrong type throws
      // ClassCastException instead of returning null.
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds2.appointmentCancellationButton;
      Button cancellationButton = ViewBindings.findChildViewById(rootView, id);
      if (cancellationButton == null) {
        break missingId;
      }

      // editButton and cancelAppointmentButton differ from cancellationButton above only by id;
      // each is a separate required view.
      id = ViewIds2.appointmentEditButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = ViewIds2.appointmentCancelAppointmentButton;
      Button cancelAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAppointmentButton == null) {
        break missingId;
      }

      id = ViewIds2.appointmentCancelledByTherapistSection;
      LinearLayout cancelledByTherapistSection = ViewBindings.findChildViewById(rootView, id);
      if (cancelledByTherapistSection == null) {
        break missingId;
      }

      id = ViewIds2.appointmentTreatmentReportsSection;
      LinearLayout treatmentReportsSection = ViewBindings.findChildViewById(rootView, id);
      if (treatmentReportsSection == null) {
        break missingId;
      }

      // reportPrompt is the only TextView besides cancelledText; both are found in the same way as
      // the buttons.
      id = ViewIds2.appointmentReportPrompt;
      TextView reportPrompt = ViewBindings.findChildViewById(rootView, id);
      if (reportPrompt == null) {
        break missingId;
      }

      // The sections are LinearLayouts; a section whose id resolves to another view type fails on
      // the cast, not as a missing view.
      id = ViewIds2.appointmentReviewSection;
      LinearLayout reviewSection = ViewBindings.findChildViewById(rootView, id);
      if (reviewSection == null) {
        break missingId;
      }

      id = ViewIds2.appointmentInviteFriendsSection;
      LinearLayout inviteFriendsSection = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsSection == null) {
        break missingId;
      }

      // The two call buttons are required like every other view: a layout that lacks either cannot
      // be bound at all.
      id = ViewIds2.appointmentJoinCallButton;
      Button joinCallButton = ViewBindings.findChildViewById(rootView, id);
      if (joinCallButton == null) {
        break missingId;
      }

      id = ViewIds2.appointmentShareCallButton;
      Button shareCallButton = ViewBindings.findChildViewById(rootView, id);
      if (shareCallButton == null) {
        break missingId;
      }

      id = ViewIds2.appointmentOrderItemsSection;
      LinearLayout orderItemsSection = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsSection == null) {
        break missingId;
      }

      id = ViewIds2.appointmentEcomProductsView;
      EcomProductsListView ecomProductsView = ViewBindings.findChildViewById(rootView, id);
      if (ecomProductsView == null) {
        break missingId;
      }

      id = ViewIds2.appointmentLeaveReviewSection;
      LinearLayout leaveReviewSection = ViewBindings.findChildViewById(rootView, id);
      if (leaveReviewSection == null) {
        break missingId;
      }

      id = ViewIds2.appointmentLeaveReviewButton;
      Button leaveReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveReviewButton == null) {
        break missingId;
      }

      id = ViewIds2.appointmentReportButton;
      Button reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      // The last lookup; reaching the return means every view was found.
      id = ViewIds2.appointmentShareLinkButton;
      Button shareLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkButton == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout root is not a LinearLayout,
      // even after all the lookups have succeeded.
      return new AppointmentBinding((LinearLayout) rootView, confirmationBinding, cancelledText, actionsSection, primaryButton, cancellationButton, editButton, cancelAppointmentButton, cancelledByTherapistSection, treatmentReportsSection, reportPrompt, reviewSection, inviteFriendsSection, joinCallButton, shareCallButton, orderItemsSection, ecomProductsView, leaveReviewSection, leaveReviewButton, reportButton, shareLinkButton);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // readable; it throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as this NullPointerException, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
