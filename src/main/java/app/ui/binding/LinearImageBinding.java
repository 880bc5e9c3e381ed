/*
 * Binds a LinearLayout-rooted layout that holds a single ImageView. inflate builds it from
 * ResourceIds.linearImageLayout and passes it to bind, which requires that image to be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/// A view binding for a specific visual file
public final class LinearImageBinding implements ViewBinding
{
	private final @NonNull LinearLayout root;
	
	public final @NonNull ImageView image;
	
	private LinearImageBinding(@NonNull LinearLayout root, @NonNull ImageView image)
	{
		this.root = root;
		this.image = image;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}
	
	@NonNull
	public static LinearImageBinding inflate(@NonNull LayoutInflater inflater,
		@NonNull ViewGroup parent, boolean attachToParent)
	{
		// Inflating against parent without attaching gives correct layout params; the manual
		// addView below is the only step that attaches it.
		var view = inflater.inflate(ResourceIds.linearImageLayout, parent, false);
		
		if (attachToParent)
		{
			parent.addView(view);
		}
		
		return bind(view);
	}
	
	@NonNull
	public static LinearImageBinding bind(@NonNull View view)
	{
		var id = ViewIds2.linearImage;
		var image = ViewBindings.findChildViewById(view, id);
		
		// With a single required child, an early exit replaces the nested checks used for larger
		// layouts. A missing image yields a NullPointerException naming linearImage.
		if (image == null)
		{
			var resourceName = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		
		return new LinearImageBinding((LinearLayout)view, (ImageView)image);
	}
}
