/*
 * Binds a LinearLayout that holds a plain View used as a divider and a TextView label. inflate
 * builds the tree from ResourceIds.labeledDivider and calls bind, which finds both children or
 * throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabeledDividerBinding implements ViewBinding {

	@NonNull
	private final LinearLayout root;

	@NonNull
	public final View divider;

	@NonNull
	public final TextView label;

	private LabeledDividerBinding(@NonNull LinearLayout root, @NonNull View divider,
			@NonNull TextView label) {
		this.root = root;
		this.divider = divider;
		this.label = label;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static LabeledDividerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToParent false, parent may be null; with it true, parent must be non-null for
		// addView.
		View root = inflater.inflate(ResourceIds.labeledDivider, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LabeledDividerBinding bind(@NonNull View rootView) {
		int id;
		// Leaving this block means the view with the current id was not found.
		missingId: {
			id = ViewIds2.divider;
			// Typed as plain View, so any widget class carrying this id is accepted and the
			// assignment cannot fail on type.
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			// The label is found under ViewIds2.subtitle; the message for this step names that id.
			id = ViewIds2.subtitle;
			TextView label = ViewBindings.findChildViewById(rootView, id);
			if (label == null) {
				break missingId;
			}

			return new LabeledDividerBinding((LinearLayout) rootView, divider, label);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
