/*
 * Binds an already inflated card layout rooted in a ConstraintLayout. It exposes title, subtitle
 * and footer texts, two image views, two plain dividers and two extra texts. Only bind is
 * provided, so callers must inflate the layout themselves and pass in its root. bind looks up all
 * nine children in a fixed order and throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

// A view binding for a specific visual file
public final class InfoCardBinding2 implements ViewBinding
{
	private final @NonNull ConstraintLayout root;
	
	public final @NonNull TextView titleText;
	
	public final @NonNull TextView subtitleText;
	
	public final @NonNull ImageView treatmentImage;
	
	/**
	 * Kept as a plain View, so bind applies no cast and accepts any view type under this id; the
	 * same holds for secondDivider.
	 */
	public final @NonNull View firstDivider;
	
	public final @NonNull View secondDivider;
	
	public final @NonNull ImageView check;
	
	public final @NonNull TextView footerText;

	@NonNull
	public final TextView addedToBasket;

	@NonNull
	public final TextView blockReason;
	
	private InfoCardBinding2(@NonNull ConstraintLayout root, @NonNull TextView titleText,
		@NonNull TextView subtitleText, @NonNull ImageView treatmentImage, @NonNull View firstDivider,
		@NonNull View secondDivider, @NonNull ImageView check, @NonNull TextView footerText, @NonNull TextView addedToBasket, @NonNull TextView blockReason)
	{
		this.root = root;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.treatmentImage = treatmentImage;
		this.firstDivider = firstDivider;
		this.secondDivider = secondDivider;
		this.check = check;
		this.footerText = footerText;
		this.addedToBasket = addedToBasket;
		this.blockReason = blockReason;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}
	
	@NonNull
	public static InfoCardBinding2 bind(@NonNull View view)
	{
		// id holds the id of the view currently being looked up, so the exception names the first
		// missing child. For example, if every view before the footer resolved, the message names
		// infoFooter.
		var id = ViewIds2.infoTitle;
		var titleText = ViewBindings.findChildViewById(view, id);
		
		if (titleText != null)
		{
			id = ViewIds2.infoSubtitle;
			var subtitleText = ViewBindings.findChildViewById(view, id);
			
			if (subtitleText != null)
			{
				// The image fields are looked up by icon ids: treatmentImage comes from
				// infoLeftIcon, and check comes from infoRightIcon further down.
				id = ViewIds2.infoLeftIcon;
				var treatmentImage = ViewBindings.findChildViewById(view, id);
				
				if (treatmentImage != null)
				{
					id = ViewIds2.infoFirstDivider;
					var firstDivider = ViewBindings.findChildViewById(view, id);
					
					if (firstDivider != null)
					{
						id = ViewIds2.infoSecondDivider;
						var secondDivider = ViewBindings.findChildViewById(view, id);
						
						if (secondDivider != null)
						{
							id = ViewIds2.infoRightIcon;
							var check = ViewBindings.findChildViewById(view, id);
							
							if (check != null)
							{
								id = ViewIds2.infoFooter;
								var footerText = ViewBindings.findChildViewById(view, id);
								
								if (footerText != null)
								{
									id = ViewIds2.addedToBasket;
									// findChildViewById is generic, so declaring TextView here
									// carries the type into the constructor call without an
									// explicit cast. A view of another type would therefore fail
									// with ClassCastException at this assignment, not later.
									TextView addedToBasket = ViewBindings.findChildViewById(view, id);
									if (addedToBasket != null) {
									id = ViewIds2.blockReason;
									TextView blockReason = ViewBindings.findChildViewById(view, id);
									if (blockReason != null) {
									return new InfoCardBinding2((ConstraintLayout)view,
										(TextView)titleText, (TextView)subtitleText,
										(ImageView)treatmentImage, firstDivider, secondDivider,
										(ImageView)check, (TextView)footerText, addedToBasket, blockReason);
									}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Reached only after a null lookup; the resource name of the last id tried becomes the
		// tail of the message.
		var resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
