/*
 * Binds the date-time picker layout: a ConstraintLayout root holding a close image button, a
 * DateTimePickerView, a RelativeLayout container and a confirm image button. inflate builds the
 * tree from ResourceIds.dateTimePicker and passes its root to bind, which checks each child in
 * order and fails on the first one missing. Field names and resource ids do not line up one to
 * one: closeButton is read from the backButton id and confirmButton from the closeButton id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivobex.ui.views.datetime.DateTimePickerView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateTimePickerBinding2 implements ViewBinding {

	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ImageButton closeButton;

	@NonNull
	public final DateTimePickerView dateTimePicker;

	@NonNull
	public final RelativeLayout container;

	@NonNull
	public final ImageButton confirmButton;

	private DateTimePickerBinding2(@NonNull ConstraintLayout root,
			@NonNull ImageButton closeButton, @NonNull DateTimePickerView dateTimePicker,
			@NonNull RelativeLayout container, @NonNull ImageButton confirmButton) {
		this.root = root;
		this.closeButton = closeButton;
		this.dateTimePicker = dateTimePicker;
		this.container = container;
		this.confirmButton = confirmButton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static DateTimePickerBinding2 inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent without attaching keeps parent's layout params on the new root;
		// a null parent is only safe when attachToParent is false.
		View root = inflater.inflate(ResourceIds.dateTimePicker, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DateTimePickerBinding2 bind(@NonNull View rootView) {
		int id;
		// Leaving this block means the view with the current id was not found.
		missingId: {
			// closeButton is looked up under ViewIds2.backButton, so a failure at this step
			// reports the backButton id name.
			id = ViewIds2.backButton;
			ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
			if (closeButton == null) {
				break missingId;
			}

			id = ViewIds2.dateTimePicker;
			// The view with this id must be a DateTimePickerView; the generic lookup's result is
			// cast on assignment, so another class here throws ClassCastException instead of
			// taking the break.
			DateTimePickerView dateTimePicker = ViewBindings.findChildViewById(rootView, id);
			if (dateTimePicker == null) {
				break missingId;
			}

			id = ViewIds2.container;
			RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			// confirmButton comes from the view whose id is ViewIds2.closeButton, so any change to
			// ids in the layout has to keep this pairing.
			id = ViewIds2.closeButton;
			ImageButton confirmButton = ViewBindings.findChildViewById(rootView, id);
			if (confirmButton == null) {
				break missingId;
			}

			return new DateTimePickerBinding2((ConstraintLayout) rootView, closeButton, dateTimePicker,
					container, confirmButton);
		}
		// Reached only through a break, with id holding the lookup that returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
