/*
 * Binds an already inflated sign-up form whose root is a LinearLayout. It gives typed fields for
 * two image buttons, four text inputs, six text views, three buttons, two check boxes, a phone
 * input view and a RelativeLayout. There is no inflate method: the caller inflates the layout and
 * passes its root to bind. bind checks nineteen child IDs in a fixed order and constructs the
 * binding only when each one is found. Any missing view aborts with an exception naming it, so
 * callers can rely on every field being non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.mivobex.ui.views.phone.SignUpPhoneInputView;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding class for the sign-up form layout.
 *
 * This class provides typed access to the text inputs, check boxes,
 * phone input view and buttons of the sign-up form.
 */
public final class SignUpFormBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Bound from the backButton ID constant, the same one the basket and list-items bindings in this
   * package look up.
   */
  public final ImageButton backButton;

  /**
   * Read from the signUpTitleText ID, not from a titleText ID.
   */
  public final TextView titleText;

  public final EditText emailInput;

  public final Button submitButton;

  public final EditText passwordInput;

  public final TextView passwordLabel;

  public final EditText confirmInput;

  public final TextView confirmLabel;

  public final AppCompatCheckBox termsCheckBox;

  public final EditText nameInput;

  /**
   * Custom view for phone number input.
   */
  public final SignUpPhoneInputView phoneInput;

  public final RelativeLayout phoneLayout;

  public final TextView hintText;

  public final TextView footerText;

  public final ImageButton helpButton;

  public final Button cancelButton;

  public final Button nextButton;

  public final AppCompatCheckBox privacyCheckBox;

  public final TextView errorText;

  /**
   * Only bind calls this, after all nineteen lookups have succeeded; the views are stored as
   * passed.
   */
  private SignUpFormBinding(LinearLayout rootView, ImageButton backButton, TextView titleText, EditText emailInput, Button submitButton, EditText passwordInput, TextView passwordLabel, EditText confirmInput, TextView confirmLabel, AppCompatCheckBox termsCheckBox, EditText nameInput, SignUpPhoneInputView phoneInput, RelativeLayout phoneLayout, TextView hintText, TextView footerText, ImageButton helpButton, Button cancelButton, Button nextButton, AppCompatCheckBox privacyCheckBox, TextView errorText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.passwordLabel = passwordLabel;
    this.confirmInput = confirmInput;
    this.confirmLabel = confirmLabel;
    this.termsCheckBox = termsCheckBox;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.hintText = hintText;
    this.footerText = footerText;
    this.helpButton = helpButton;
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
    this.privacyCheckBox = privacyCheckBox;
    this.errorText = errorText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the form's inflated root. Its children are searched by ID, and the root
   * itself is cast to LinearLayout at the end.
   */
  public static SignUpFormBinding bind(View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // id always holds the last ID tried, so the error names the first missing view in this order.
    // With nineteen lookups, only the earliest missing view is reported per call.
    missingId: {
      id = ViewIds2.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.signUpTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Submit, cancel and next are separate Button lookups, and only the class is checked. IDs
      // swapped in the layout would bind the wrong views to these fields without any error.
      id = ViewIds2.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds2.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds2.passwordLabel;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = ViewIds2.confirmInput;
      EditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = ViewIds2.confirmLabel;
      TextView confirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmLabel == null) {
        break missingId;
      }

      id = ViewIds2.termsCheckBox;
      // The view under this ID is assigned as an AppCompatCheckBox. A view of another class there
      // raises ClassCastException rather than the missing-view error.
      AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = ViewIds2.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ViewIds2.phoneInput;
      // The layout must declare the custom phone input class for this ID, or the assignment fails
      // with ClassCastException.
      SignUpPhoneInputView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds2.phoneLayout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ViewIds2.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds2.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds2.helpButton;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = ViewIds2.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds2.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ViewIds2.privacyCheckBox;
      AppCompatCheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckBox == null) {
        break missingId;
      }

      // errorText is the last lookup, so its absence is reported only when the other eighteen
      // views all exist.
      id = ViewIds2.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Only reached when all nineteen views are non-null; the LinearLayout cast on the root is
      // the last step that can throw.
      return new SignUpFormBinding((LinearLayout) rootView, backButton, titleText, emailInput,
          submitButton, passwordInput, passwordLabel, confirmInput, confirmLabel, termsCheckBox,
          nameInput, phoneInput, phoneLayout, hintText, footerText, helpButton, cancelButton,
          nextButton, privacyCheckBox, errorText);
    }
    // For example, if both emailInput and nameInput are absent, only emailInput's name appears.
    // Its lookup comes third and ends the block before nameInput is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
