/*
 * Extends the scrolling action bar with a primary and a secondary action button that fade, slide
 * and can scale with the same alpha as the back button. setupWithActions runs the base setup, then
 * shifts both buttons one offset to the left and wires their clicks to the ActionBtnListener. Each
 * scroll update reaches the overridden updateBackButton, which moves the back button through the
 * base class and then both action buttons.
 */
package com.mivobex.ui.views.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;

import app.resources3.DimenIds;
import app.resources3.DrawableIds;
import app.resources3.ViewIds2;

import app.ui.binding.ToolbarButtonsBinding;

public class CustomActionBarWithActionBtns<B extends androidx.viewbinding.ViewBinding> extends CustomActionBar<B, CustomActionBarWithActionBtns.ActionBtnListener> {
	private int actionBtnBackground = DrawableIds.actionBarButtonBackground;

	/**
	 * Field initializers run in order, so this starts with the same default drawable as the
	 * primary button.
	 */
	private int secondActionBtnBackground = actionBtnBackground;

	protected final ImageButton actionButton = findViewById(ViewIds2.actionButton);
	protected final ImageButton secondActionButton = findViewById(ViewIds2.secondActionButton);

	public CustomActionBarWithActionBtns(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected B createBinding(LayoutInflater inflater, ViewGroup container) {
		return (B) ToolbarButtonsBinding.inflate(inflater, container, true);
	}

	/**
	 * Set up the action bar with action icons.
	 *
	 * @param title                          current screen name
	 * @param primaryActionIcon              icon for the primary action
	 * @param listener	click listener
	 */
	public void setupWithActions(NestedScrollView scrollView, String title, int primaryActionIcon, ActionBtnListener listener) {
		super.setup(scrollView, title, listener);

		actionButton.setImageResource(primaryActionIcon);
		// The negative offset mirrors the back button and equals the alpha-0 translation computed
		// in updateBackButton.
		actionButton.setTranslationX(-actionBarOffset);
		actionButton.setOnClickListener(v -> onPrimaryActionClick(listener, v));

		secondActionButton.setTranslationX(-actionBarOffset);
		secondActionButton.setOnClickListener(v -> onSecondaryActionClick(listener, v));
	}

	@Override
	protected void updateBackButton(boolean titleBarVisible, float alpha) {
		super.updateBackButton(titleBarVisible, alpha);
		if (titleBarVisible) {
			// The last argument is true only when the drawable differs from the default; the base
			// method then leaves the background alone and the override scales the button instead.
			applyBackButtonStyle(actionButton, 1.0f, 0, actionBtnBackground, actionBtnBackground != DrawableIds.actionBarButtonBackground);
			applyBackButtonStyle(secondActionButton, 1.0f, getResources().getDimensionPixelOffset(DimenIds.secondActionButtonOffset), secondActionBtnBackground, secondActionBtnBackground != DrawableIds.actionBarButtonBackground);
		} else {
			// The translation goes from -actionBarOffset at alpha 0 to 0 at alpha 1.
			applyBackButtonStyle(actionButton, alpha, (int) (((alpha - 1) * 1.0f) * actionBarOffset), actionBtnBackground, actionBtnBackground != DrawableIds.actionBarButtonBackground);
			// With an offset of 16 and a secondActionButtonOffset of 48: alpha 0 gives -64+48 =
			// -16, alpha 0.5 gives -32+48 = 16, and alpha 1 gives 48, which matches the visible
			// branch.
			applyBackButtonStyle(secondActionButton, alpha, (int) (((alpha - 1) * 1.0f) * (actionBarOffset + getResources().getDimensionPixelOffset(DimenIds.secondActionButtonOffset))) + getResources().getDimensionPixelOffset(DimenIds.secondActionButtonOffset), secondActionBtnBackground, secondActionBtnBackground != DrawableIds.actionBarButtonBackground);
		}
	}

	@Override
	void applyBackButtonStyle(View button, float alpha, int translation, int backButtonBackground, boolean overrideButtonBackgroundResource) {
		// This override also runs for the back button through the base updateBackButton, where the
		// flag is false, so no scaling happens there.
		super.applyBackButtonStyle(button, alpha, translation, backButtonBackground, overrideButtonBackgroundResource);
		if (overrideButtonBackgroundResource) {
			// for animation
			float scale = ((float) (1f - (alpha*0.25)));
			button.setScaleX(scale);
			button.setScaleY(scale);
		}
	}

	public void hidePrimaryButton() {
		// GONE takes the button out of layout, but scroll updates still change its alpha and
		// margins.
		actionButton.setVisibility(GONE);
	}

	private static void onSecondaryActionClick(ActionBtnListener listener, View v) {
		listener.onSecondaryAction();
	}

	private static void onPrimaryActionClick(ActionBtnListener listener, View v) {
		listener.onPrimaryAction();
	}

	public interface ActionBtnListener extends CustomActionBar.ActionBarListener {
		public void onPrimaryAction();
		public void onSecondaryAction();
	}
}
