/*
 * Holds direct references to five child views of an already-inflated rebook screen rooted in a
 * LinearLayout, so callers read fields instead of repeating lookups. Instances come only from
 * bind, since the constructor is private. bind resolves the ids in a fixed order and stops at the
 * first absent one, turning it into an exception that names that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binds the screen that offers to rebook a cancelled appointment: its description, the text
 * that opens the cancellation details, the two rebook buttons and the caption under the
 * second.
 */
public final class FragmentRebookCancelledAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the rebookDescription id; text1, button1 and button2 are taken in the same way from
   * rebookCancellationLink, rebookTreatmentAndSlotButton and rebookAppointmentButton.
   */
  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text1;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView findAnotherTherapistButtonCaption;

  private FragmentRebookCancelledAppointmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView text7, @NonNull TextView text1, @NonNull Button button1,
      @NonNull Button button2, @NonNull TextView findAnotherTherapistButtonCaption) {
    this.rootView = rootView;
    this.text7 = text7;
    this.text1 = text1;
    this.button1 = button1;
    this.button2 = button2;
    this.findAnotherTherapistButtonCaption = findAnotherTherapistButtonCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRebookCancelledAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past this labelled block to the throw below, with id still set to the
    // lookup that failed, so one exit serves all five checks.
    missingId: {
      id = ViewIds2.rebookDescription;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = ViewIds2.rebookCancellationLink;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = ViewIds2.rebookTreatmentAndSlotButton;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds2.rebookAppointmentButton;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = ViewIds2.findAnotherTherapistButtonCaption;
      TextView findAnotherTherapistButtonCaption = ViewBindings.findChildViewById(rootView, id);
      if (findAnotherTherapistButtonCaption == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root itself to be a
      // LinearLayout, otherwise a ClassCastException is thrown instead.
      return new FragmentRebookCancelledAppointmentBinding((LinearLayout) rootView, text7, text1,
          button1, button2, findAnotherTherapistButtonCaption);
    }
    // getResourceName gives the id's full package:type/name form for the message; this String may
    // share the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
