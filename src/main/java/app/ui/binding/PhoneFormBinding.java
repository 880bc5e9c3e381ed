/*
 * Binds a form layout with a LinearLayout root to its content layouts, back and close buttons,
 * title, error, hint and footer texts, name and email inputs, a switch, a phone input with prefix,
 * a progress bar and a submit button. inflate builds the tree from ResourceIds.phoneForm and
 * passes its root to bind. bind resolves the children one by one in a fixed order and throws a
 * NullPointerException naming the first absent id. The wrapper field is not looked up at all; it
 * is the root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mivobex.ui.views.phone.PhoneInputWithPrefix;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneFormBinding implements ViewBinding {

	@NonNull
	private final LinearLayout root;

	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final ImageButton backButton;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final EditText nameInput;

	@NonNull
	public final SwitchMaterial enabledSwitch;

	@NonNull
	public final ImageButton closeButton;

	@NonNull
	public final TextView errorText;

	@NonNull
	public final EditText emailInput;

	@NonNull
	public final LinearLayout footer;

	@NonNull
	public final PhoneInputWithPrefix phoneInput;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final Button submitButton;

	@NonNull
	public final TextView hintText;

	@NonNull
	public final TextView footerText;

	/**
	 * Same object as root: bind assigns it from rootView, so wrapper and getRoot() refer to one
	 * view.
	 */
	@NonNull
	public final LinearLayout wrapper;

	/**
	 * Parameter order differs from field declaration order, with wrapper third. Many parameters
	 * share a type (LinearLayout, TextView, EditText, ImageButton), so a swapped argument still
	 * compiles.
	 */
	private PhoneFormBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
			@NonNull LinearLayout wrapper, @NonNull ImageButton backButton,
			@NonNull TextView titleText, @NonNull EditText nameInput,
			@NonNull SwitchMaterial enabledSwitch, @NonNull ImageButton closeButton,
			@NonNull TextView errorText, @NonNull EditText emailInput,
			@NonNull LinearLayout footer, @NonNull PhoneInputWithPrefix phoneInput,
			@NonNull ProgressBar progressBar, @NonNull Button submitButton,
			@NonNull TextView hintText, @NonNull TextView footerText) {
		this.root = root;
		this.contentLayout = contentLayout;
		this.wrapper = wrapper;
		this.backButton = backButton;
		this.titleText = titleText;
		this.nameInput = nameInput;
		this.enabledSwitch = enabledSwitch;
		this.closeButton = closeButton;
		this.errorText = errorText;
		this.emailInput = emailInput;
		this.footer = footer;
		this.phoneInput = phoneInput;
		this.progressBar = progressBar;
		this.submitButton = submitButton;
		this.hintText = hintText;
		this.footerText = footerText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static PhoneFormBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater is given parent only for layout params; attaching happens separately and
		// needs a non-null parent.
		View root = inflater.inflate(ResourceIds.phoneForm, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static PhoneFormBinding bind(@NonNull View rootView) {
		int id;
		// Leaving this block means the view with the current id was not found.
		missingId: {
			// contentLayout is checked first, so a layout missing it reports this id even if later
			// children are also absent.
			id = ViewIds2.contentLayout;
			LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) {
				break missingId;
			}

			// The root cast runs before the remaining lookups, so a root that is not a
			// LinearLayout fails here with ClassCastException before any later missing child is
			// reported. It uses no id and cannot take the break path.
			LinearLayout wrapper = (LinearLayout) rootView;
			id = ViewIds2.backButton;
			ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
			if (backButton == null) {
				break missingId;
			}

			id = ViewIds2.titleText;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ViewIds2.nameInput;
			EditText nameInput = ViewBindings.findChildViewById(rootView, id);
			if (nameInput == null) {
				break missingId;
			}

			id = ViewIds2.enabledSwitch;
			// The generic lookup casts its result on assignment; a view with this id that is not a
			// SwitchMaterial throws ClassCastException rather than breaking out.
			SwitchMaterial enabledSwitch = ViewBindings.findChildViewById(rootView, id);
			if (enabledSwitch == null) {
				break missingId;
			}

			id = ViewIds2.closeButton;
			ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
			if (closeButton == null) {
				break missingId;
			}

			id = ViewIds2.errorText;
			TextView errorText = ViewBindings.findChildViewById(rootView, id);
			if (errorText == null) {
				break missingId;
			}

			id = ViewIds2.emailInput;
			EditText emailInput = ViewBindings.findChildViewById(rootView, id);
			if (emailInput == null) {
				break missingId;
			}

			id = ViewIds2.footer;
			LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
			if (footer == null) {
				break missingId;
			}

			id = ViewIds2.phoneInput;
			// Same rule for the custom PhoneInputWithPrefix: the id must belong to that exact type
			// or a subclass.
			PhoneInputWithPrefix phoneInput = ViewBindings.findChildViewById(rootView, id);
			if (phoneInput == null) {
				break missingId;
			}

			id = ViewIds2.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = ViewIds2.submitButton;
			Button submitButton = ViewBindings.findChildViewById(rootView, id);
			if (submitButton == null) {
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

			// rootView is passed twice in effect, once cast as root and once as the wrapper
			// computed earlier, so the two fields end up identical.
			return new PhoneFormBinding((LinearLayout) rootView, contentLayout, wrapper, backButton,
					titleText, nameInput, enabledSwitch, closeButton, errorText, emailInput, footer,
					phoneInput, progressBar, submitButton, hintText, footerText);
		}
		// id still holds the last lookup that returned null, which turns into its resource name
		// for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
