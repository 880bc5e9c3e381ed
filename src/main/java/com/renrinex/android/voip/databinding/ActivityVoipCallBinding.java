/*
 * Binds the views of the activity_voip_call layout to typed fields so callers reach each one
 * without their own lookups. Both inflate overloads end in bind, which is the only path to the
 * private constructor. bind checks every required child before building the binding, so a
 * successfully returned binding has all of its fields set.
 */
package com.renrinex.android.voip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrinex.android.voip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVoipCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout callButtonsContainer;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final ImageView contactImage;

  @NonNull
  public final FrameLayout contactImageContainer;

  @NonNull
  public final TextView contactInitials;

  @NonNull
  public final ImageButton hangoutBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView selectedAudioDevice;

  @NonNull
  public final Button sendMessageBtn;

  @NonNull
  public final TextView statusLabel;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ActivityVoipCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout callButtonsContainer, @NonNull Button closeBtn,
      @NonNull ImageView contactImage, @NonNull FrameLayout contactImageContainer,
      @NonNull TextView contactInitials, @NonNull ImageButton hangoutBtn, @NonNull TextView name,
      @NonNull TextView selectedAudioDevice, @NonNull Button sendMessageBtn,
      @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.callButtonsContainer = callButtonsContainer;
    this.closeBtn = closeBtn;
    this.contactImage = contactImage;
    this.contactImageContainer = contactImageContainer;
    this.contactInitials = contactInitials;
    this.hangoutBtn = hangoutBtn;
    this.name = name;
    this.selectedAudioDevice = selectedAudioDevice;
    this.sendMessageBtn = sendMessageBtn;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoipCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoipCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching it would return the parent
    // rather than the inflated root that bind needs; a non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_voip_call, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoipCallBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that when the block is left early it names the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, skipping the
    // constructor call.
    missingId: {
      // The ID is assigned before each lookup so the error message names the view that failed;
      // moving an assignment after its lookup would report the wrong view.
      id = R.id.call_buttons_container;
      LinearLayout callButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (callButtonsContainer == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contact_image;
      ImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_image_container;
      FrameLayout contactImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactImageContainer == null) {
        break missingId;
      }

      id = R.id.contact_initials;
      TextView contactInitials = ViewBindings.findChildViewById(rootView, id);
      if (contactInitials == null) {
        break missingId;
      }

      id = R.id.hangout_btn;
      ImageButton hangoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (hangoutBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected_audio_device;
      TextView selectedAudioDevice = ViewBindings.findChildViewById(rootView, id);
      if (selectedAudioDevice == null) {
        break missingId;
      }

      id = R.id.send_message_btn;
      Button sendMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageBtn == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and fails with a
      // ClassCastException otherwise.
      return new ActivityVoipCallBinding((ConstraintLayout) rootView, callButtonsContainer,
          closeBtn, contactImage, contactImageContainer, contactInitials, hangoutBtn, name,
          selectedAudioDevice, sendMessageBtn, statusLabel);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
