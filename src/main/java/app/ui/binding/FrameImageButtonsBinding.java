/*
 * Binds a layout rooted in a FrameLayout and exposes an image, two buttons and a title. inflate
 * builds the tree from ResourceIds.imageButtonsLayout and forwards it to bind. bind resolves the
 * four children in a fixed order and fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/// A view binding for a specific visual file
public final class FrameImageButtonsBinding implements ViewBinding
{
	private final @NonNull FrameLayout root;
	
	public final @NonNull ImageView image;
	
	public final @NonNull Button firstButton;
	
	public final @NonNull Button secondButton;
	
	public final @NonNull TextView title;
	
	private FrameImageButtonsBinding(@NonNull FrameLayout root, @NonNull ImageView image, 
		@NonNull Button firstButton, @NonNull Button secondButton, @NonNull TextView title)
	{
		this.root = root;
		this.image = image;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.title = title;
	}
	
	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return root;
	}
	
	@NonNull
	public static FrameImageButtonsBinding inflate(@NonNull LayoutInflater inflater,
		@NonNull ViewGroup parent, boolean attachToParent)
	{
		// Passing parent with false gives the view layout params from the parent without attaching
		// it. addView then attaches it only when asked, so bind always receives the inflated root.
		var view = inflater.inflate(ResourceIds.imageButtonsLayout, parent, false);
		
		if (attachToParent)
		{
			parent.addView(view);
		}
		
		return bind(view);
	}
	
	@NonNull
	public static FrameImageButtonsBinding bind(@NonNull View view)
	{
		// Lookups run in the order image, first button, second button, title. id keeps the last id
		// tried, so if only secondButton is missing the message names imageButtonsSecondButton.
		var id = ViewIds2.imageButtonsImage;
		var image = ViewBindings.findChildViewById(view, id);
		
		if (image != null)
		{
			id = ViewIds2.imageButtonsFirstButton;
			var firstButton = ViewBindings.findChildViewById(view, id);
			
			if (firstButton != null)
			{
				id = ViewIds2.imageButtonsSecondButton;
				var secondButton = ViewBindings.findChildViewById(view, id);
				
				if (secondButton != null)
				{
					id = ViewIds2.imageButtonsTitle;
					var title = ViewBindings.findChildViewById(view, id);
					
					if (title != null)
					{
						return new FrameImageButtonsBinding((FrameLayout)view, (ImageView)image,
							(Button)firstButton, (Button)secondButton, (TextView)title);
					}
				}
			}
		}
		
		// Reached only when a lookup returned null; getResourceName turns the numeric id into its
		// resource name for the message.
		var resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
