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
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText nameField;

  @NonNull
  public final CustomEditText emailField;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RelativeLayout extraContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button saveButton;

  private ProfileFormBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText nameField,
      @NonNull CustomEditText emailField, @NonNull LinearLayout inputContainer, @NonNull
      ImageButton closeButton, @NonNull TextView headerTitle, @NonNull TextView headerSubtitle,
      @NonNull ImageView avatarImage, @NonNull RelativeLayout extraContent, @NonNull ProgressBar
      progressBar, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull
      Button saveButton) {
    this.rootView = rootView;
    this.nameField = nameField;
    this.emailField = emailField;
    this.inputContainer = inputContainer;
    this.closeButton = closeButton;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.avatarImage = avatarImage;
    this.extraContent = extraContent;
    this.progressBar = progressBar;
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so parent only sets layout params, then adds the view when
   * attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static ProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(ResourceIds.profileForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve children are required and checked in the order below. id always holds the lookup being
   * tried, so a break leaves it on the first missing view, and the exception reports that ID by
   * resource name. A child of another type throws ClassCastException instead.
   */
  @NonNull
  public static ProfileFormBinding bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      id = ViewIds2.nameField;
      CustomEditText nameField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = ViewIds2.emailField;
      CustomEditText emailField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = ViewIds2.inputContainer;
      LinearLayout inputContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // closeButton is looked up under ViewIds2.backButton, the same ID that TabPagerBinding3 and
      // RecyclerToolbarBinding bind as backButton.
      id = ViewIds2.backButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.profileTitle;
      TextView headerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ViewIds2.profileSubtitle;
      TextView headerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.avatarImage;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds2.extraContent;
      RelativeLayout extraContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraContent == null) {
        break missingId;
      }

      id = ViewIds2.profileProgressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike the toolbar and search bar bindings, linearLayout here is a separate child, not the
      // root.
      id = ViewIds2.profileLinearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds2.profileTextView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds2.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root that is not a
      // LinearLayout.
      return new ProfileFormBinding((LinearLayout) rootView, nameField, emailField, inputContainer,
          closeButton, headerTitle, headerSubtitle, avatarImage, extraContent, progressBar,
          linearLayout, textView, saveButton);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
