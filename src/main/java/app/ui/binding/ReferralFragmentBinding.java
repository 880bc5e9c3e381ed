/*
 * Inflates or wraps the referralFragment layout and exposes its close button, invite button, title
 * texts and a nested IncludedViewBinding for the header. inflate builds the tree and calls bind.
 * bind resolves the ids in order; for the header it first finds the included view by
 * referralHeader and then binds it with IncludedViewBinding.bind. A missing view at either level
 * stops the whole bind with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/**
 * Binds the therapist referral screen: close button, the therapist header (photo, name,
 * rating), title, subtitle and the invite button.
 */
public final class ReferralFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Holds its own references to the header's photo, title and rating; header.getRoot() gives the
   * included view itself.
   */
  @NonNull
  public final IncludedViewBinding header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button inviteButton;

  private ReferralFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
      @NonNull IncludedViewBinding header, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Button inviteButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.header = header;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inviteButton = inviteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params only; addView below attaches when asked,
    // and then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.referralFragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds2.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.referralHeader;
      // Typed as View because only its presence is checked here; IncludedViewBinding.bind casts it
      // to ConstraintLayout.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the title, subtitle and invite lookups, so a view missing inside the header is
      // reported by the nested bind even when later outer views are also absent.
      IncludedViewBinding binding_header = IncludedViewBinding.bind(header);

      id = ViewIds2.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.referralInviteButton;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ReferralFragmentBinding((LinearLayout) rootView, closeButton, binding_header,
          titleText, subtitleText, inviteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
