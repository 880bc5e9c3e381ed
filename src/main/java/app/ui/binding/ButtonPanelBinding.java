package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * This is a nested binding over the included ratingItem layout.
   */
  @NonNull
  public final StarRatingBinding ratingItem;

  private ButtonPanelBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull StarRatingBinding ratingItem) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.ratingItem = ratingItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. attachToParent with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(ResourceIds.buttonPanelLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one missing.
    int id;
    missingId: {
      id = ViewIds2.primaryAction;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.rating;
      View ratingItem = ViewBindings.findChildViewById(rootView, id);
      if (ratingItem == null) {
        break missingId;
      }
      // The ratingItem layout is bound right after it is found. An exception from
      // StarRatingBinding.bind propagates instead of the missing-view message below.
      StarRatingBinding binding_rating = StarRatingBinding.bind(ratingItem);

      // The cast requires a LinearLayout root.
      return new ButtonPanelBinding((LinearLayout) rootView, actionButton, binding_rating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
