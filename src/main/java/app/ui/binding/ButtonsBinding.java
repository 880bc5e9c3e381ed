/*
 * Gives typed access to the three required children of the buttons layout under a LinearLayout
 * root: a back image button, a confirm button and an illustration. inflate builds the view tree
 * from ResourceIds.buttons and hands its root to bind. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent. A returned instance therefore has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonsBinding implements ViewBinding {

	@NonNull
	private final LinearLayout root;

	@NonNull
	public final ImageButton backButton;

	@NonNull
	public final Button confirmButton;

	@NonNull
	public final ImageView illustration;

	private ButtonsBinding(@NonNull LinearLayout root, @NonNull ImageButton backButton,
			@NonNull Button confirmButton, @NonNull ImageView illustration) {
		this.root = root;
		this.backButton = backButton;
		this.confirmButton = confirmButton;
		this.illustration = illustration;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing parent without attaching lets the inflater give the new root layout params that
		// suit parent; the attach is done by hand below. When attachToParent is true, parent must
		// not be null, or addView throws a NullPointerException.
		View root = inflater.inflate(ResourceIds.buttons, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ButtonsBinding bind(@NonNull View rootView) {
		int id;
		// Leaving this block means the view with the current id was not found.
		missingId: {
			// id is reassigned before each lookup, so on a break it still holds the id that
			// failed, which the message below reports.
			id = ViewIds2.backButton;
			ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
			if (backButton == null) {
				break missingId;
			}

			id = ViewIds2.confirmButton;
			Button confirmButton = ViewBindings.findChildViewById(rootView, id);
			if (confirmButton == null) {
				break missingId;
			}

			id = ViewIds2.illustration;
			ImageView illustration = ViewBindings.findChildViewById(rootView, id);
			if (illustration == null) {
				break missingId;
			}

			// The cast throws ClassCastException, not the NullPointerException below, if the
			// layout's root is not a LinearLayout.
			return new ButtonsBinding((LinearLayout) rootView, backButton, confirmButton, illustration);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
