/*
 * Binds a loading screen rooted in a ConstraintLayout that holds an overlay, a logo, five
 * LoadingDotView dots and a loading text. inflate builds the tree from
 * ResourceIds.loadingDotsLayout and hands it to bind. bind resolves the eight children in order
 * and stops at the first one absent. The root is exposed twice, through getRoot() and as
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.loading.LoadingDotView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/// A view binding for a specific visual file
public final class LoadingDotsBinding implements ViewBinding
{
	private final @NonNull ConstraintLayout root;
	
	/**
	 * This is the same object as root; bind passes the one cast view for both parameters.
	 */
	public final @NonNull ConstraintLayout contentLayout;
	
	/**
	 * Kept as a plain View, so any view type under the overlay id is accepted without a cast.
	 */
	public final @NonNull View overlay;
	
	public final @NonNull ImageView logo;
	
	public final @NonNull LoadingDotView dotOne;
	
	public final @NonNull LoadingDotView dotTwo;
	
	public final @NonNull LoadingDotView dotThree;
	
	public final @NonNull LoadingDotView dotFour;
	
	public final @NonNull LoadingDotView dotFive;
	
	public final @NonNull TextView loadingText;
	
	private LoadingDotsBinding(@NonNull ConstraintLayout root,
		@NonNull ConstraintLayout contentLayout, @NonNull View overlay, @NonNull ImageView logo,
		@NonNull LoadingDotView dotOne, @NonNull LoadingDotView dotTwo,
		@NonNull LoadingDotView dotThree, @NonNull LoadingDotView dotFour,
		@NonNull LoadingDotView dotFive, @NonNull TextView loadingText)
	{
		this.root = root;
		this.contentLayout = contentLayout;
		this.overlay = overlay;
		this.logo = logo;
		this.dotOne = dotOne;
		this.dotTwo = dotTwo;
		this.dotThree = dotThree;
		this.dotFour = dotFour;
		this.dotFive = dotFive;
		this.loadingText = loadingText;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}
	
	@NonNull
	public static LoadingDotsBinding inflate(@NonNull LayoutInflater inflater,
		@NonNull ViewGroup parent, boolean attachToParent)
	{
		var view = inflater.inflate(ResourceIds.loadingDotsLayout, parent, false);
		
		if (attachToParent)
		{
			parent.addView(view);
		}
		
		return bind(view);
	}
	
	@NonNull
	public static LoadingDotsBinding bind(@NonNull View view)
	{
		// The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
		// ClassCastException even when children are also missing.
		var contentLayout = (ConstraintLayout)view;
		// id tracks the lookup in progress. For example, if dots one to three resolve but dotFour
		// does not, id is loadingDotFour at the throw and the message names it.
		var id = ViewIds2.loadingOverlay;
		var overlay = ViewBindings.findChildViewById(view, id);
		
		if (overlay != null)
		{
			id = ViewIds2.loadingLogo;
			var logo = ViewBindings.findChildViewById(view, id);
			
			if (logo != null)
			{
				id = ViewIds2.loadingDotOne;
				var dotOne = ViewBindings.findChildViewById(view, id);
				
				if (dotOne != null)
				{
					id = ViewIds2.loadingDotTwo;
					var dotTwo = ViewBindings.findChildViewById(view, id);
					
					if (dotTwo != null)
					{
						id = ViewIds2.loadingDotThree;
						var dotThree = ViewBindings.findChildViewById(view, id);
						
						if (dotThree != null)
						{
							id = ViewIds2.loadingDotFour;
							var dotFour = ViewBindings.findChildViewById(view, id);
							
							if (dotFour != null)
							{
								id = ViewIds2.loadingDotFive;
								var dotFive = ViewBindings.findChildViewById(view, id);
								
								if (dotFive != null)
								{
									id = ViewIds2.loadingText;
									var loadingText = ViewBindings.findChildViewById(view, id);
									
									if (loadingText != null)
									{
										// The logo, dots and text are cast to their declared types
										// here; a layout that uses another class for any of them
										// throws ClassCastException.
										return new LoadingDotsBinding(contentLayout, contentLayout,
											overlay, (ImageView)logo, (LoadingDotView)dotOne,
											(LoadingDotView)dotTwo, (LoadingDotView)dotThree,
											(LoadingDotView)dotFour, (LoadingDotView)dotFive,
											(TextView)loadingText);
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Reached only from a null lookup; the root's resources map the numeric id to its name for
		// the message.
		var resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
