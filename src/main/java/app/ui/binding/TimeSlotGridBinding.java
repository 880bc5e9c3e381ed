/*
 * Binds a layout rooted in a FrameLayout that holds a single GridTimeSlotView. inflate builds it
 * from ResourceIds.timeSlotGridLayout and forwards it to bind, which requires that child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.datetime.GridTimeSlotView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/// A view binding for a specific visual file
public final class TimeSlotGridBinding implements ViewBinding
{
	private final @NonNull FrameLayout root;
	
	public final @NonNull GridTimeSlotView timeSlotView;
	
	private TimeSlotGridBinding(@NonNull FrameLayout root,
		@NonNull GridTimeSlotView timeSlotView)
	{
		this.root = root;
		this.timeSlotView = timeSlotView;
	}
	
	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return root;
	}
	
	@NonNull
	public static TimeSlotGridBinding inflate(@NonNull LayoutInflater inflater,
		@NonNull ViewGroup parent, boolean attachToParent)
	{
		// Inflated against parent without attaching; the flag below decides whether addView
		// attaches it.
		var view = inflater.inflate(ResourceIds.timeSlotGridLayout, parent, false);
		
		if (attachToParent)
		{
			parent.addView(view);
		}
		
		return bind(view);
	}
	
	@NonNull
	public static TimeSlotGridBinding bind(@NonNull View view)
	{
		var id = ViewIds2.timeSlotGrid;
		var timeSlotView = ViewBindings.findChildViewById(view, id);
		
		// A missing grid raises a NullPointerException whose message ends with the resource name
		// of timeSlotGrid, looked up through the root's resources.
		if (timeSlotView == null)
		{
			var resourceName = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		
		// Both casts assume the types declared in the layout; a mismatch throws
		// ClassCastException.
		return new TimeSlotGridBinding((FrameLayout)view, (GridTimeSlotView)timeSlotView);
	}
}
