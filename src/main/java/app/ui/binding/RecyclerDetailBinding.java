/*
 * Binds a detail screen rooted in a LinearLayout that holds a back button, twelve text views, a
 * FrameLayout container, two progress bars and a RecyclerView. inflate builds the tree from
 * ResourceIds.recyclerDetailLayout, attaches it to the parent only on request, and forwards it to
 * bind. bind resolves the seventeen children one by one in a fixed order and returns a binding
 * only when every lookup succeeds. The first null ends the chain and becomes a
 * NullPointerException naming that view. The private constructor sets all fields once, and they
 * are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/// A view binding for a specific visual file
public final class RecyclerDetailBinding implements ViewBinding
{
	/**
	 * This is the top view of the bound tree and is returned by getRoot; the other fields are its
	 * descendants, found by id.
	 */
	private final @NonNull LinearLayout root;
	
	public final @NonNull ImageButton backButton;
	
	public final @NonNull TextView firstText;
	
	public final @NonNull TextView secondText;
	
	public final @NonNull TextView thirdText;
	
	public final @NonNull TextView fourthText;
	
	/**
	 * Typed as FrameLayout; bind casts the view found under recyclerContainer to this type.
	 */
	public final @NonNull FrameLayout container;
	
	/**
	 * One of two progress bars. This one is found under recyclerFirstProgress; the other is found
	 * under recyclerSecondProgress, after the list.
	 */
	public final @NonNull ProgressBar firstProgress;
	
	public final @NonNull TextView fifthText;
	
	public final @NonNull TextView sixthText;
	
	public final @NonNull TextView seventhText;
	
	/**
	 * Bound from the recyclerList id, which is not named after this field.
	 */
	public final @NonNull RecyclerView recyclerView;
	
	public final @NonNull ProgressBar secondProgress;
	
	public final @NonNull TextView eighthText;
	
	public final @NonNull TextView ninthText;
	
	public final @NonNull TextView tenthText;
	
	public final @NonNull TextView eleventhText;
	
	public final @NonNull TextView twelfthText;
	
	private RecyclerDetailBinding(@NonNull LinearLayout root, @NonNull ImageButton backButton,
		@NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
		@NonNull TextView fourthText, @NonNull FrameLayout container,
		@NonNull ProgressBar firstProgress, @NonNull TextView fifthText,
		@NonNull TextView sixthText, @NonNull TextView seventhText,
		@NonNull RecyclerView recyclerView, @NonNull ProgressBar secondProgress,
		@NonNull TextView eighthText, @NonNull TextView ninthText,
		@NonNull TextView tenthText, @NonNull TextView eleventhText,
		@NonNull TextView twelfthText)
	{
		this.root = root;
		this.backButton = backButton;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.container = container;
		this.firstProgress = firstProgress;
		this.fifthText = fifthText;
		this.sixthText = sixthText;
		this.seventhText = seventhText;
		this.recyclerView = recyclerView;
		this.secondProgress = secondProgress;
		this.eighthText = eighthText;
		this.ninthText = ninthText;
		this.tenthText = tenthText;
		this.eleventhText = eleventhText;
		this.twelfthText = twelfthText;
	}
	
	@Override
	@NonNull
	public LinearLayout getRoot()
	{
		return root;
	}
	
	@NonNull
	public static RecyclerDetailBinding inflate(@NonNull LayoutInflater inflater,
		@NonNull ViewGroup parent, boolean attachToParent)
	{
		// Inflating with the parent but with attachToParent false lets the parent supply layout
		// params. Whether the view is attached is then decided by the flag below.
		var view = inflater.inflate(ResourceIds.recyclerDetailLayout, parent, false);
		
		if (attachToParent)
		{
			parent.addView(view);
		}
		
		// inflate and direct callers both go through bind, so an inflated tree and one passed in
		// from elsewhere are checked the same way.
		return bind(view);
	}
	
	@NonNull
	public static RecyclerDetailBinding bind(@NonNull View view)
	{
		// id is reassigned before each lookup and left alone once a lookup fails, so at the throw
		// it names the first missing view. For example, if the back button and the first four
		// texts are present but the container is not, the message ends with the resource name of
		// recyclerContainer.
		var id = ViewIds2.recyclerBackButton;
		var backButton = ViewBindings.findChildViewById(view, id);
		
		if (backButton != null)
		{
			id = ViewIds2.recyclerFirstText;
			var firstText = ViewBindings.findChildViewById(view, id);
			
			if (firstText != null)
			{
				id = ViewIds2.recyclerSecondText;
				var secondText = ViewBindings.findChildViewById(view, id);
				
				if (secondText != null)
				{
					id = ViewIds2.recyclerThirdText;
					var thirdText = ViewBindings.findChildViewById(view, id);
					
					if (thirdText != null)
					{
						id = ViewIds2.recyclerFourthText;
						var fourthText = ViewBindings.findChildViewById(view, id);
						
						if (fourthText != null)
						{
							id = ViewIds2.recyclerContainer;
							var container = ViewBindings.findChildViewById(view, id);
							
							if (container != null)
							{
								id = ViewIds2.recyclerFirstProgress;
								var firstProgress = ViewBindings.findChildViewById(view, id);
								
								if (firstProgress != null)
								{
									id = ViewIds2.recyclerFifthText;
									var fifthText = ViewBindings.findChildViewById(view, id);
									
									if (fifthText != null)
									{
										id = ViewIds2.recyclerSixthText;
										var sixthText = ViewBindings.findChildViewById(view, id);
										
										if (sixthText != null)
										{
											id = ViewIds2.recyclerSeventhText;
											var seventhText = ViewBindings.findChildViewById(view, id);
											
											if (seventhText != null)
											{
												// The list comes between the seventh text and the
												// second progress bar in the lookup order. This
												// order decides which id is reported when several
												// views are missing, since only the first one is
												// named.
												id = ViewIds2.recyclerList;
												var recyclerView = ViewBindings.findChildViewById(view, id);
												
												if (recyclerView != null)
												{
													id = ViewIds2.recyclerSecondProgress;
													var secondProgress = ViewBindings.findChildViewById(view, id);
													
													if (secondProgress != null)
													{
														id = ViewIds2.recyclerEighthText;
														var eighthText = ViewBindings.findChildViewById(view, id);
														
														if (eighthText != null)
														{
															id = ViewIds2.recyclerNinthText;
															var ninthText = ViewBindings.findChildViewById(view, id);
															
															if (ninthText != null)
															{
																id = ViewIds2.recyclerTenthText;
																var tenthText = ViewBindings.findChildViewById(view, id);
																
																if (tenthText != null)
																{
																	id = ViewIds2.recyclerEleventhText;
																	var eleventhText = ViewBindings.findChildViewById(view, id);
																	
																	if (eleventhText != null)
																	{
																		id = ViewIds2.recyclerTwelfthText;
																		var twelfthText = ViewBindings.findChildViewById(view, id);
																		
																		if (twelfthText != null)
																		{
																			// Each cast assumes the layout declares that exact
																			// class or a subclass; a wrong type throws
																			// ClassCastException here instead of the
																			// missing-view exception.
																			return new RecyclerDetailBinding((LinearLayout)view,
																				(ImageButton)backButton, (TextView)firstText,
																				(TextView)secondText, (TextView)thirdText,
																				(TextView)fourthText, (FrameLayout)container,
																				(ProgressBar)firstProgress, (TextView)fifthText,
																				(TextView)sixthText, (TextView)seventhText,
																				(RecyclerView)recyclerView, (ProgressBar)secondProgress,
																				(TextView)eighthText, (TextView)ninthText,
																				(TextView)tenthText, (TextView)eleventhText,
																				(TextView)twelfthText);
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		// Reached only after a null lookup; getResourceName turns the numeric id into its full
		// resource name for the message.
		var resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
