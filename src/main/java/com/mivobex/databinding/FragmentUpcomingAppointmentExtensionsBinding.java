/*
 * Holds the two views of the appointment extensions layout: a BlockOptions list and an action
 * button under a LinearLayout root. inflate creates the layout and passes its root to bind. bind
 * finds the two views in order and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import com.renrinex.component_library.molecules.lists.blockoptions.BlockOptions;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout fragment_upcoming_appointment_extensions: the views its screen reads.
 */
public final class FragmentUpcomingAppointmentExtensionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlockOptions blockOptions;

  @NonNull
  public final Button actionButton;

  private FragmentUpcomingAppointmentExtensionsBinding(@NonNull LinearLayout rootView, @NonNull BlockOptions blockOptions, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.blockOptions = blockOptions;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingAppointmentExtensionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // since the root is then added with addView.
    View root = inflater.inflate(R.layout.fragment_upcoming_appointment_extensions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingAppointmentExtensionsBinding bind(@NonNull View rootView) {
    int id;
    // If blockOptions is missing, the break leaves id as R.id.blockOptions and the button is never
    // looked up; if only the button is missing, id is R.id.actionButton.
    missingId: {
      id = R.id.blockOptions;
      BlockOptions blockOptions = ViewBindings.findChildViewById(rootView, id);
      if (blockOptions == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast matches getRoot's LinearLayout type; any other root type throws
      // ClassCastException.
      return new FragmentUpcomingAppointmentExtensionsBinding((LinearLayout) rootView, blockOptions, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
