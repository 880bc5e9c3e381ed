/*
 * Binds an already inflated card view, whose root is a ConstraintLayout, to its avatar image, name
 * and description texts and action button. There is no inflate here, so callers pass in a view
 * they created or found themselves. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBinding3 implements ViewBinding {

	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ImageView avatar;

	@NonNull
	public final TextView nameText;

	@NonNull
	public final TextView descriptionText;

	@NonNull
	public final Button actionButton;

	private CardBinding3(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
			@NonNull TextView nameText, @NonNull TextView descriptionText,
			@NonNull Button actionButton) {
		this.root = root;
		this.avatar = avatar;
		this.nameText = nameText;
		this.descriptionText = descriptionText;
		this.actionButton = actionButton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static CardBinding3 bind(@NonNull View rootView) {
		int id;
		// Leaving this block means the view with the current id was not found.
		missingId: {
			// Lookups run avatar, name, description, action button; if two are missing, only the
			// earlier one in this order is reported.
			id = ViewIds2.avatar;
			ImageView avatar = ViewBindings.findChildViewById(rootView, id);
			if (avatar == null) {
				break missingId;
			}

			id = ViewIds2.nameText;
			TextView nameText = ViewBindings.findChildViewById(rootView, id);
			if (nameText == null) {
				break missingId;
			}

			id = ViewIds2.descriptionText;
			TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
			if (descriptionText == null) {
				break missingId;
			}

			id = ViewIds2.actionButton;
			Button actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			// rootView must be a ConstraintLayout or a subclass, or this cast throws
			// ClassCastException.
			return new CardBinding3((ConstraintLayout) rootView, avatar, nameText, descriptionText,
					actionButton);
		}
		// getResourceName turns the failing int id into its full package:type/entry name for the
		// message, and it throws Resources.NotFoundException itself if the id is unknown to the
		// resources.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
