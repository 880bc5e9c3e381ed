/*
 * Binds a screen whose ConstraintLayout root holds a RecyclerView, primary and secondary buttons,
 * an image, a title, a divider view, an icon and a subtitle. inflate builds the tree from
 * ResourceIds.recyclerScreen and passes its root to bind. bind resolves each child in the order
 * the fields are declared, stops at the first missing id, and builds the binding only when all are
 * present. Calling bind again on the same view returns a new instance that refers to the same
 * child views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final Button primaryButton;

	@NonNull
	public final Button secondaryButton;

	@NonNull
	public final ImageView image;

	@NonNull
	public final TextView title;

	@NonNull
	public final View divider;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView subtitle;

	/**
	 * Private, so instances come only from bind, and each one has passed every lookup.
	 */
	private RecyclerScreenBinding(@NonNull ConstraintLayout root,
			@NonNull RecyclerView recyclerView, @NonNull Button primaryButton,
			@NonNull Button secondaryButton, @NonNull ImageView image, @NonNull TextView title,
			@NonNull View divider, @NonNull ImageView icon, @NonNull TextView subtitle) {
		this.root = root;
		this.recyclerView = recyclerView;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.image = image;
		this.title = title;
		this.divider = divider;
		this.icon = icon;
		this.subtitle = subtitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated against parent without attaching so parent's layout params apply; addView below
		// needs parent non-null when attachToParent is true.
		View root = inflater.inflate(ResourceIds.recyclerScreen, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RecyclerScreenBinding bind(@NonNull View rootView) {
		int id;
		// Leaving this block means the view with the current id was not found.
		missingId: {
			// Lookup order decides which id is named when several are missing; here the
			// RecyclerView is checked first.
			id = ViewIds2.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = ViewIds2.primaryButton;
			// Both buttons are typed Button; a view with this id of another class throws
			// ClassCastException on assignment rather than breaking out.
			Button primaryButton = ViewBindings.findChildViewById(rootView, id);
			if (primaryButton == null) {
				break missingId;
			}

			id = ViewIds2.secondaryButton;
			Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
			if (secondaryButton == null) {
				break missingId;
			}

			id = ViewIds2.image;
			ImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			id = ViewIds2.title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = ViewIds2.divider;
			// Declared as plain View, so any widget class with this id satisfies the lookup.
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = ViewIds2.icon;
			ImageView icon = ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = ViewIds2.subtitle;
			TextView subtitle = ViewBindings.findChildViewById(rootView, id);
			if (subtitle == null) {
				break missingId;
			}

			// Only reached after all children were found; a root that is not a ConstraintLayout
			// fails at this cast.
			return new RecyclerScreenBinding((ConstraintLayout) rootView, recyclerView, primaryButton,
					secondaryButton, image, title, divider, icon, subtitle);
		}
		// id names the child whose lookup returned null; getResourceName throws
		// Resources.NotFoundException itself if the id is not in the resources.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
