/*
 * Resolves the photo, title and rating views under a ConstraintLayout root and keeps them as
 * fields. ReferralFragmentBinding.bind calls bind here with its referralHeader child. The lookups
 * therefore run beneath that included view rather than the whole screen, and a view missing here
 * surfaces as an exception from that outer call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binds the included therapist header (photo, title, rating) that ProductFormBinding and
 * PaymentTipBinding bind as a nested layout.
 */
public final class IncludedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView therapistImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView ratingText;

  private IncludedViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView therapistImage,
      @NonNull TextView titleText, @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.therapistImage = therapistImage;
    this.titleText = titleText;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedViewBinding bind(@NonNull View rootView) {
    int id;
    // The first absent id breaks out with id still set, so only that one is reported even if later
    // ones are missing too.
    missingId: {
      id = ViewIds2.therapistImage;
      ImageView therapistImage = ViewBindings.findChildViewById(rootView, id);
      if (therapistImage == null) {
        break missingId;
      }

      id = ViewIds2.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // The view given to bind must itself be a ConstraintLayout; for the referral header that
      // means the included layout's root.
      return new IncludedViewBinding((ConstraintLayout) rootView, therapistImage, titleText,
          ratingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
