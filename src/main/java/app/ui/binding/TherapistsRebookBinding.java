/*
 * Binds a layout rooted in a ConstraintLayout that holds a divider and a TherapistsRebook
 * component. inflate builds it from ResourceIds.therapistsRebookLayout and forwards it to bind.
 * bind requires both children and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.blocks.TherapistsRebook;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/// A view binding for a specific visual file
public final class TherapistsRebookBinding implements ViewBinding
{
	private final @NonNull ConstraintLayout root;
	
	/**
	 * A plain View with no cast, looked up under the shared id ViewIds2.divider.
	 */
	public final @NonNull View divider;
	
	public final @NonNull TherapistsRebook rebook;
	
	private TherapistsRebookBinding(@NonNull ConstraintLayout root, @NonNull View divider,
		@NonNull TherapistsRebook rebook)
	{
		this.root = root;
		this.divider = divider;
		this.rebook = rebook;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}
	
	@NonNull
	public static TherapistsRebookBinding inflate(@NonNull LayoutInflater inflater,
		@NonNull ViewGroup parent, boolean attachToParent)
	{
		// Inflated without attaching, so the parent supplies only layout params; addView below
		// attaches it when requested.
		var view = inflater.inflate(ResourceIds.therapistsRebookLayout, parent, false);
		
		if (attachToParent)
		{
			parent.addView(view);
		}
		
		return bind(view);
	}
	
	@NonNull
	public static TherapistsRebookBinding bind(@NonNull View view)
	{
		// The divider is looked up first, then the rebook block. If the divider is present but the
		// block is not, id is therapistsRebook at the throw and the message names it.
		var id = ViewIds2.divider;
		var divider = ViewBindings.findChildViewById(view, id);
		
		if (divider != null)
		{
			id = ViewIds2.therapistsRebook;
			var rebook = ViewBindings.findChildViewById(view, id);
			
			if (rebook != null)
			{
				return new TherapistsRebookBinding((ConstraintLayout)view, divider,
					(TherapistsRebook)rebook);
			}
		}
		
		var resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
