/*
 * Binds a scrollable detail screen rooted in a ConstraintLayout. It holds a small top bar, a
 * nested scroll view, four fragment containers, three buttons, three dividers, three linear
 * layouts, a progress bar, an icon block and two list rows. Only bind is provided, so the tree
 * must be inflated elsewhere and its root passed in. bind resolves nineteen children in a fixed
 * order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. The root appears twice, through getRoot() and
 * as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renrinex.component_library.molecules.bars.TopBarSmall;
import com.renrinex.component_library.molecules.blocks.Blocks2LinesTopIcon;
import com.renrinex.component_library.molecules.lists.Lists1Line2LabelsDefault;

import app.resources3.ViewIds2;

/// A view binding for a specific visual file
public final class ScrollableDetailBinding implements ViewBinding
{
	/**
	 * This is the same object as contentLayout; both come from the single cast of the view passed
	 * to bind.
	 */
	private final @NonNull ConstraintLayout root;
	
	public final @NonNull TopBarSmall topBar;
	
	public final @NonNull NestedScrollView scrollView;
	
	/**
	 * Not looked up by id: it is the root view itself, so it can never be reported as missing.
	 */
	public final @NonNull ConstraintLayout contentLayout;
	
	/**
	 * All four fragment containers are typed FragmentContainerView. Three are resolved before the
	 * buttons, and the fourth is resolved after secondLayout.
	 */
	public final @NonNull FragmentContainerView firstFragment;
	
	public final @NonNull FragmentContainerView secondFragment;
	
	public final @NonNull FragmentContainerView thirdFragment;
	
	/**
	 * One of three LinearLayouts. firstLayout is resolved before the three buttons, secondLayout
	 * after the three dividers, and thirdLayout after the progress bar.
	 */
	public final @NonNull LinearLayout firstLayout;
	
	public final @NonNull MaterialButton firstButton;
	
	public final @NonNull MaterialButton secondButton;
	
	public final @NonNull MaterialButton thirdButton;
	
	/**
	 * The three dividers are kept as plain View, so no cast is applied and any view type under
	 * their ids is accepted.
	 */
	public final @NonNull View firstDivider;
	
	public final @NonNull View secondDivider;
	
	public final @NonNull View thirdDivider;
	
	public final @NonNull LinearLayout secondLayout;
	
	public final @NonNull FragmentContainerView fourthFragment;
	
	public final @NonNull ProgressBar progressBar;
	
	public final @NonNull LinearLayout thirdLayout;
	
	public final @NonNull Blocks2LinesTopIcon iconBlock;
	
	public final @NonNull Lists1Line2LabelsDefault firstList;
	
	public final @NonNull Lists1Line2LabelsDefault secondList;
	
	private ScrollableDetailBinding(@NonNull ConstraintLayout root, @NonNull TopBarSmall topBar,
		@NonNull NestedScrollView scrollView, @NonNull ConstraintLayout contentLayout,
		@NonNull FragmentContainerView firstFragment, @NonNull FragmentContainerView secondFragment,
		@NonNull FragmentContainerView thirdFragment, @NonNull LinearLayout firstLayout,
		@NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
		@NonNull MaterialButton thirdButton, @NonNull View firstDivider,
		@NonNull View secondDivider, @NonNull View thirdDivider,
		@NonNull LinearLayout secondLayout, @NonNull FragmentContainerView fourthFragment,
		@NonNull ProgressBar progressBar, @NonNull LinearLayout thirdLayout,
		@NonNull Blocks2LinesTopIcon iconBlock, @NonNull Lists1Line2LabelsDefault firstList,
		@NonNull Lists1Line2LabelsDefault secondList)
	{
		this.root = root;
		this.topBar = topBar;
		this.scrollView = scrollView;
		this.contentLayout = contentLayout;
		this.firstFragment = firstFragment;
		this.secondFragment = secondFragment;
		this.thirdFragment = thirdFragment;
		this.firstLayout = firstLayout;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.firstDivider = firstDivider;
		this.secondDivider = secondDivider;
		this.thirdDivider = thirdDivider;
		this.secondLayout = secondLayout;
		this.fourthFragment = fourthFragment;
		this.progressBar = progressBar;
		this.thirdLayout = thirdLayout;
		this.iconBlock = iconBlock;
		this.firstList = firstList;
		this.secondList = secondList;
	}
	
	@Override
	@NonNull
	public ConstraintLayout getRoot()
	{
		return root;
	}
	
	@NonNull
	public static ScrollableDetailBinding bind(@NonNull View view)
	{
		// id holds the lookup in progress and is changed only before the next lookup, so at the
		// throw it identifies the first missing child. For example, if the top bar is found but
		// the scroll view is not, the message names detailScrollView.
		var id = ViewIds2.detailTopBar;
		var topBar = ViewBindings.findChildViewById(view, id);
		
		if (topBar != null)
		{
			id = ViewIds2.detailScrollView;
			var scrollView = ViewBindings.findChildViewById(view, id);
			
			if (scrollView != null)
			{
				// The root cast comes after the top bar and scroll view lookups. So if either of
				// those is missing, that is reported before a root of the wrong type can fail with
				// ClassCastException.
				var contentLayout = (ConstraintLayout)view;
				id = ViewIds2.detailFirstFragment;
				var firstFragment = ViewBindings.findChildViewById(view, id);
				
				if (firstFragment != null)
				{
					id = ViewIds2.detailSecondFragment;
					var secondFragment = ViewBindings.findChildViewById(view, id);
					
					if (secondFragment != null)
					{
						id = ViewIds2.detailThirdFragment;
						var thirdFragment = ViewBindings.findChildViewById(view, id);
						
						if (thirdFragment != null)
						{
							id = ViewIds2.detailFirstLayout;
							var firstLayout = ViewBindings.findChildViewById(view, id);
							
							if (firstLayout != null)
							{
								id = ViewIds2.detailFirstButton;
								var firstButton = ViewBindings.findChildViewById(view, id);
								
								if (firstButton != null)
								{
									id = ViewIds2.detailSecondButton;
									var secondButton = ViewBindings.findChildViewById(view, id);
									
									if (secondButton != null)
									{
										id = ViewIds2.detailThirdButton;
										var thirdButton = ViewBindings.findChildViewById(view, id);
										
										if (thirdButton != null)
										{
											// firstDivider is looked up under the shared id
											// ViewIds2.divider rather than a detail-prefixed id;
											// TherapistsRebookBinding uses the same id for its
											// divider.
											id = ViewIds2.divider;
											var firstDivider = ViewBindings.findChildViewById(view, id);
											
											if (firstDivider != null)
											{
												id = ViewIds2.detailSecondDivider;
												var secondDivider = ViewBindings.findChildViewById(view, id);
												
												if (secondDivider != null)
												{
													id = ViewIds2.detailThirdDivider;
													var thirdDivider = ViewBindings.findChildViewById(view, id);
													
													if (thirdDivider != null)
													{
														id = ViewIds2.detailSecondLayout;
														var secondLayout = ViewBindings.findChildViewById(view, id);
														
														if (secondLayout != null)
														{
															id = ViewIds2.detailFourthFragment;
															var fourthFragment = ViewBindings.findChildViewById(view, id);
															
															if (fourthFragment != null)
															{
																// The progress bar is resolved between the fourth
																// fragment and the third layout; when several views
																// are missing, only the earliest in this order is
																// reported.
																id = ViewIds2.detailProgressBar;
																var progressBar = ViewBindings.findChildViewById(view, id);
																
																if (progressBar != null)
																{
																	id = ViewIds2.detailThirdLayout;
																	var thirdLayout = ViewBindings.findChildViewById(view, id);
																	
																	if (thirdLayout != null)
																	{
																		id = ViewIds2.detailIconBlock;
																		var iconBlock = ViewBindings.findChildViewById(view, id);
																		
																		if (iconBlock != null)
																		{
																			id = ViewIds2.detailFirstList;
																			var firstList = ViewBindings.findChildViewById(view, id);
																			
																			if (firstList != null)
																			{
																				id = ViewIds2.detailSecondList;
																				var secondList = ViewBindings.findChildViewById(view, id);
																				
																				if (secondList != null)
																				{
																					// contentLayout is passed as both root and
																					// contentLayout. TopBarSmall, Blocks2LinesTopIcon
																					// and Lists1Line2LabelsDefault must match the
																					// classes in the layout, or these casts throw
																					// ClassCastException.
																					return new ScrollableDetailBinding(contentLayout,
																						(TopBarSmall)topBar, (NestedScrollView)scrollView,
																						contentLayout, (FragmentContainerView)firstFragment,
																						(FragmentContainerView)secondFragment,
																						(FragmentContainerView)thirdFragment,
																						(LinearLayout)firstLayout, (MaterialButton)firstButton,
																						(MaterialButton)secondButton, (MaterialButton)thirdButton,
																						firstDivider, secondDivider, thirdDivider,
																						(LinearLayout)secondLayout,
																						(FragmentContainerView)fourthFragment,
																						(ProgressBar)progressBar, (LinearLayout)thirdLayout,
																						(Blocks2LinesTopIcon)iconBlock,
																						(Lists1Line2LabelsDefault)firstList,
																						(Lists1Line2LabelsDefault)secondList);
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
			}
		}
		
		// Reached only from a null lookup; the resource name of id becomes the tail of the
		// message.
		var resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
