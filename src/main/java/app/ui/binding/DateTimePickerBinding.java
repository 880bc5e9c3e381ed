/*
 * Wraps a layout whose root is a LinearLayout and exposes four of its children as typed fields: a
 * back button, a date/time picker view, a title text and a nested scroll view. inflate builds the
 * view tree from ResourceIds.dateTimePickerLayout and hands it to bind. bind looks up each child
 * by id and builds the instance. bind can also be called alone on a tree inflated elsewhere, and
 * the fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.datetime.DateTimePickerView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/// A view binding for a specific visual file
public final class DateTimePickerBinding implements ViewBinding
{
	private final @NonNull LinearLayout root;
	
	public final @NonNull ImageButton backButton;
	
	public final @NonNull DateTimePickerView dateTimePicker;
	
	public final @NonNull TextView title;
	
	public final @NonNull NestedScrollView scrollView;
	
	private DateTimePickerBinding(@NonNull LinearLayout root, @NonNull ImageButton backButton,
		@NonNull DateTimePickerView dateTimePicker, @NonNull TextView title,
		@NonNull NestedScrollView scrollView)
	{
		this.root = root;
		this.backButton = backButton;
		this.dateTimePicker = dateTimePicker;
		this.title = title;
		this.scrollView = scrollView;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}
	
	@NonNull
	public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
		@NonNull ViewGroup parent, boolean attachToParent)
	{
		// Inflated with attachToParent false, so the parent only supplies layout params. Attaching
		// is done by hand just below, so bind always receives the inflated view, not the parent.
		var view = inflater.inflate(ResourceIds.dateTimePickerLayout, parent, false);
		
		if (attachToParent)
		{
			parent.addView(view);
		}
		
		return bind(view);
	}
	
	@NonNull
	public static DateTimePickerBinding bind(@NonNull View view)
	{
		// id is reassigned before each lookup, so when a view is missing it still holds that
		// view's id. For example, if backButton and dateTimePicker resolve but the title does not,
		// the exception names pickerTitle.
		var id = ViewIds2.pickerBackButton;
		var backButton = ViewBindings.findChildViewById(view, id);
		
		if (backButton != null)
		{
			id = ViewIds2.pickerDateTime;
			var dateTimePicker = ViewBindings.findChildViewById(view, id);
			
			if (dateTimePicker != null)
			{
				id = ViewIds2.pickerTitle;
				var title = ViewBindings.findChildViewById(view, id);
				
				if (title != null)
				{
					id = ViewIds2.pickerScrollView;
					var scrollView = ViewBindings.findChildViewById(view, id);
					
					if (scrollView != null)
					{
						// The casts assume the layout declares these exact types; a mismatch
						// throws ClassCastException rather than the missing-view error.
						return new DateTimePickerBinding((LinearLayout)view,
							(ImageButton)backButton, (DateTimePickerView)dateTimePicker,
							(TextView)title, (NestedScrollView)scrollView);
					}
				}
			}
		}
		
		var resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
