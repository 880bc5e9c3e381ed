/*
 * Binds a screen with a ConstraintLayout root to its buttons, texts, small top bar, divider,
 * progress bar, empty view, booking section and item list, plus two nested bindings for included
 * sub-layouts. inflate builds the tree from ResourceIds.topBarScreen and passes its root to bind.
 * For the toolbar and amount layout, bind first finds the container view by id, then passes it to
 * CardSummaryBinding2.bind or AmountLayoutBinding.bind. Any exception those throw is not caught
 * here and propagates to the caller. Several fields read ids with other names, such as titleText
 * from screenTitle and actionButton from bookNowButton.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ProgressBar;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrinex.component_library.molecules.bars.TopBarSmall;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

public final class TopBarScreenBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final Button leftButton;

	@NonNull
	public final Button rightButton;

	/**
	 * Holds a binding, not a view: the toolbar's children are reached through this object.
	 */
	@NonNull
	public final CardSummaryBinding2 toolbarBinding;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final TopBarSmall topBar;

	@NonNull
	public final View divider;

	@NonNull
	public final ProgressBar loading;

	@NonNull
	public final LinearLayout emptyView;

	@NonNull
	public final TextView firstLabel;

	@NonNull
	public final LinearLayout bookNowSection;

	@NonNull
	public final Button actionButton;

	@NonNull
	public final RecyclerView itemList;

	/**
	 * Also a nested binding, built from the child whose id is ViewIds2.amountLayout.
	 */
	@NonNull
	public final AmountLayoutBinding amountLayout;

	/**
	 * Parameters follow the field declaration order, and the two nested bindings sit at positions
	 * four and fifteen.
	 */
	private TopBarScreenBinding(@NonNull ConstraintLayout root, @NonNull Button leftButton,
			@NonNull Button rightButton, @NonNull CardSummaryBinding2 toolbarBinding,
			@NonNull TextView titleText, @NonNull TextView subtitleText,
			@NonNull TopBarSmall topBar, @NonNull View divider, @NonNull ProgressBar loading, @NonNull LinearLayout emptyView, @NonNull TextView firstLabel, @NonNull LinearLayout bookNowSection, @NonNull Button actionButton, @NonNull RecyclerView itemList, @NonNull AmountLayoutBinding amountLayout) {
		this.root = root;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.toolbarBinding = toolbarBinding;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.topBar = topBar;
		this.divider = divider;
		this.loading = loading;
		this.emptyView = emptyView;
		this.firstLabel = firstLabel;
		this.bookNowSection = bookNowSection;
		this.actionButton = actionButton;
		this.itemList = itemList;
		this.amountLayout = amountLayout;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static TopBarScreenBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent without attaching keeps parent's layout params; addView
		// requires parent non-null when attachToParent is true.
		View root = inflater.inflate(ResourceIds.topBarScreen, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TopBarScreenBinding bind(@NonNull View rootView) {
		int id;
		// Leaving this block means the view with the current id was not found.
		missingId: {
			id = ViewIds2.leftButton;
			Button leftButton = ViewBindings.findChildViewById(rootView, id);
			if (leftButton == null) {
				break missingId;
			}

			id = ViewIds2.rightButton;
			Button rightButton = ViewBindings.findChildViewById(rootView, id);
			if (rightButton == null) {
				break missingId;
			}

			id = ViewIds2.toolbar;
			// Found as a plain View because only the nested binding below needs its type; a
			// missing view still takes the break path with the toolbar id.
			View toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}
			// The nested bind runs right after its container is found and before the later
			// lookups, so a failure inside it surfaces before any later missing id here is
			// checked.
			CardSummaryBinding2 toolbarBinding = CardSummaryBinding2.bind(toolbar);

			// titleText reads the screenTitle id and subtitleText the subtitle id, so failure
			// messages name those ids.
			id = ViewIds2.screenTitle;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = ViewIds2.subtitle;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) {
				break missingId;
			}

			id = ViewIds2.topBar;
			// The top bar must be a TopBarSmall; another class with this id fails with
			// ClassCastException on assignment rather than breaking out.
			TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
			if (topBar == null) {
				break missingId;
			}

			// The divider field is filled from the separator id.
			id = ViewIds2.separator;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = ViewIds2.loading;
			ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
			if (loading == null) {
				break missingId;
			}

			id = ViewIds2.emptyView;
			LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
			if (emptyView == null) {
				break missingId;
			}

			id = ViewIds2.firstLabel;
			TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
			if (firstLabel == null) {
				break missingId;
			}

			id = ViewIds2.bookNowSection;
			LinearLayout bookNowSection = ViewBindings.findChildViewById(rootView, id);
			if (bookNowSection == null) {
				break missingId;
			}

			// actionButton is the view with id bookNowButton, which is checked after the
			// bookNowSection layout.
			id = ViewIds2.bookNowButton;
			Button actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = ViewIds2.itemList;
			RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
			if (itemList == null) {
				break missingId;
			}

			id = ViewIds2.amountLayout;
			View amountLayout = ViewBindings.findChildViewById(rootView, id);
			if (amountLayout == null) {
				break missingId;
			}
			// Same pattern as the toolbar: the container must exist, then AmountLayoutBinding.bind
			// resolves its own children and may throw on its own.
			AmountLayoutBinding binding_amountLayout = AmountLayoutBinding.bind(amountLayout);

			// The root cast comes only after every lookup and both nested binds have succeeded.
			return new TopBarScreenBinding((ConstraintLayout) rootView, leftButton, rightButton,
					toolbarBinding, titleText, subtitleText, topBar, divider, loading, emptyView, firstLabel, bookNowSection, actionButton, itemList, binding_amountLayout);
		}
		// Only lookups done in this method reach this line; failures inside the nested binds throw
		// from those calls instead.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
