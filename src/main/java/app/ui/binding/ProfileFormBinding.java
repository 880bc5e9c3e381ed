/*
 * Binds the twelve named views of a profile form layout whose root is a LinearLayout: two custom
 * edit texts, containers, a close button, title and subtitle texts, an avatar, a progress bar, a
 * footer text and a save button. inflate builds the tree from its layout resource and passes the
 * root to bind. bind looks up every child by ID in a fixed order and throws on the first one
 * absent. Several fields take their view from IDs whose names differ from the field, so mapping a
 * field to the layout means reading bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.renrinex.base.ui.views.CustomEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the profile form layout.
 */
public final class ProfileFormBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the top-level view, not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText nameInput;

  @NonNull
  public final CustomEditText emailInput;

  /**
   * Comes from the inputContainer ID.
   */
  @NonNull
  public final LinearLayout formContainer;

  /**
   * Comes from the backButton ID, which RecyclerToolbarBinding, SearchBarBinding2 and
   * TabPagerBinding3 also read from their own layouts.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView avatar;

  /**
   * Comes from the extraContent ID and must be a RelativeLayout, or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final ProgressBar progress;

  /**
   * A child found by the profileLinearLayout ID, distinct from the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button saveButton;

  private ProfileFormBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText nameInput,
      @NonNull CustomEditText emailInput, @NonNull LinearLayout formContainer, @NonNull
      ImageButton closeButton, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView avatar, @NonNull RelativeLayout footerContainer, @NonNull ProgressBar
      progress, @NonNull LinearLayout linearLayout, @NonNull TextView footerText, @NonNull
      Button saveButton) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.formContainer = formContainer;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatar = avatar;
    this.footerContainer = footerContainer;
    this.progress = progress;
    this.linearLayout = linearLayout;
    this.footerText = footerText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; the next step adds it to parent only when asked, and parent
    // must be non-null in that case.
    android.view.View root = inflater.inflate(ResourceIds.profileForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve lookups in declaration order of the fields. The first null result jumps past the
   * constructor to the exception.
   */
  @NonNull
  public static ProfileFormBinding bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      id = ViewIds2.nameField;
      CustomEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds2.emailField;
      CustomEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // From here on, field names and IDs diverge: formContainer uses inputContainer, closeButton
      // uses backButton, and footerContainer uses extraContent.
      id = ViewIds2.inputContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = ViewIds2.backButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.profileTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.profileSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.avatarImage;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds2.extraContent;
      RelativeLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ViewIds2.profileProgressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds2.profileLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // footerText is read from profileTextView, the ID just after the profileLinearLayout lookup.
      id = ViewIds2.profileTextView;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds2.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The order of these arguments must match the constructor. Both edit texts share a type, as
      // do titleText, subtitleText and footerText, so swapping two of them compiles but wires the
      // wrong views.
      return new ProfileFormBinding((LinearLayout) rootView, nameInput, emailInput, formContainer,
          closeButton, titleText, subtitleText, avatar, footerContainer, progress,
          linearLayout, footerText, saveButton);
    }
    // id names the first missing view. For example, if nameField and emailField are found but
    // inputContainer is not, the message names inputContainer.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
