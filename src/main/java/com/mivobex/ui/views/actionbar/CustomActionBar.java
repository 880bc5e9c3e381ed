/*
 * A scroll-driven action bar that fades in its title bar and slides its back button into place as
 * a NestedScrollView scrolls. setup must run first: it reads the dimension resources, derives the
 * fade range and inset, and registers the scroll and click callbacks. Each scroll event goes from
 * onScrollChanged to updateAlphaForScroll, which picks an alpha and passes it to updateBackButton
 * and applyBackButtonStyle. Subclasses override these three methods to animate more views from the
 * same alpha. The scroll position, threshold and offset are saved in a Bundle so the faded state
 * can be rebuilt after recreation.
 */
package com.mivobex.ui.views.actionbar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.renrinex.base.ui.views.BaseCustomView;

import presenter.NullViewPresenter;

import app.resources3.DimenIds;
import app.resources3.DrawableIds;
import app.resources3.ViewIds2;

import app.ui.binding.RelativeRowBinding;

public class CustomActionBar<B extends androidx.viewbinding.ViewBinding, L extends CustomActionBar.ActionBarListener> extends BaseCustomView<B, NullViewPresenter> {
	ActionBarListener listener;
	int actionBarOffset;
	/**
	 * Scroll position at which fading begins; it stays zero until setStartMorphingScrollOffset
	 * changes it.
	 */
	private int scrollOffset = 0;
	/**
	 * Length of the fade range in pixels, so the fade ends at scrollOffset plus this value.
	 */
	private int scrollThreshold;
	/**
	 * Top margin that centres the button in the bar; for example, a bar of 56 and a button of 40
	 * give (56-40)/2 = 8.
	 */
	private int topInset;
	/**
	 * Last scrollY seen, saved so that restore can re-apply the same alpha.
	 */
	private int scrollState;

	/**
	 * Background used while the bar is not fully shown; at alpha 1 it is swapped for the morphed
	 * drawable.
	 */
	private int backButtonBackground = DrawableIds.actionBarButtonBackground;
	private boolean suppressScrollState;
	private NestedScrollView scrollView;

	/**
	 * Field initializers run after the superclass constructor, so these lookups see whatever
	 * layout that constructor inflated.
	 */
	protected final View backButton = findViewById(ViewIds2.closeButton);
	protected final TextView titleView = findViewById(ViewIds2.messageText);
	protected final View titleBar = findViewById(ViewIds2.topBar);

	public CustomActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected B createBinding(LayoutInflater inflater, ViewGroup container) {
		// Passing true adds the inflated layout to this view as it is created.
		return (B) RelativeRowBinding.inflate(inflater, container, true);
	}

	@Override
	protected NullViewPresenter createPresenter() {
		return null;
	}

	/**
	 * Completes setup with the scroll view to follow, the title and the listener.
	 */
	public void setup(NestedScrollView scrollView, String title, ActionBarListener listener) {
		this.scrollView = scrollView;
		this.listener = listener;
		this.actionBarOffset = getResources().getDimensionPixelSize(DimenIds.actionBarOffset);
		int actionBarHeight = getResources().getDimensionPixelSize(DimenIds.actionBarHeight);
		int buttonHeight = getResources().getDimensionPixelSize(DimenIds.actionBarButtonSize);
		topInset = (actionBarHeight - buttonHeight) / 2;
		// With a bar height of 56 and an offset of 16, the fade spans 72 pixels.
		scrollThreshold = actionBarHeight + actionBarOffset;
		backButton.setBackgroundResource(backButtonBackground);
		// Starts the back button shifted by the full offset, which matches the alpha-0 position
		// that updateBackButton computes.
		backButton.setTranslationX(actionBarOffset);
		titleView.setText(title);
		// The cast selects the NestedScrollView listener overload over the one inherited from
		// View.
		scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(listener, v, scrollX, scrollY, oldScrollX, oldScrollY));
		backButton.setOnClickListener(v -> onBackButtonClick(listener, v));
	}

	private void onScrollChanged(ActionBarListener listener, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		scrollState = scrollY;
		updateAlphaForScroll(scrollY);
		listener.onScroll(scrollY);
	}

	private static void onBackButtonClick(ActionBarListener listener, View v) {
		listener.onBack();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers the scroll listener again after a detach; skipped until setup runs.
		if (scrollView != null) {
			scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(listener, v, scrollX, scrollY, oldScrollX, oldScrollY));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (scrollView != null) {
			// Clears the listener so the scroll view stops calling into a detached bar;
			// onAttachedToWindow registers it again.
			scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Only a Bundle is unwrapped; any other state goes straight to the superclass.
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// Threshold and offset are restored before updateAlphaForScroll so the alpha is
			// computed over the saved range; a missing scroll_state reads as 0, which gives alpha
			// 0.
			scrollThreshold = bundle.getInt("scroll_threhold_state");
			scrollOffset = bundle.getInt("scroll_offset_state");
			updateAlphaForScroll(bundle.getFloat("scroll_state"));
			state = bundle.getParcelable("super_state");
		}

		super.onRestoreInstanceState(state);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("super_state", super.onSaveInstanceState());

		// When suppressed, scroll_state is not written and restore falls back to 0.
		if (!this.suppressScrollState) {
			state.putFloat("scroll_state", scrollState);
		}

		state.putInt("scroll_threhold_state", scrollThreshold);
		state.putInt("scroll_offset_state", scrollOffset);

		return state;
	}

	void updateAlphaForScroll(float scrollY) {
		// For example, with a threshold of 72 and an offset of 0, a scrollY of 80 takes this
		// branch.
		if (scrollY > scrollThreshold + scrollOffset) {
			// Past the morphing range: fully opaque
			if (titleBar.getAlpha() < 1.0f) {
				titleBar.setAlpha(1.0f);
				titleView.setAlpha(1.0f);
			}
			updateBackButton(true, 1.0f);

		} else {
			// Within the morphing range: alpha eases in cubically
			float alpha;
			if (scrollY <= scrollOffset) {
				alpha = 0f;
			} else {
				// With an offset of 0, a threshold of 72 and a scrollY of 36: (36/72)^3 = 0.125,
				// so the bar is still mostly transparent at half the range.
				alpha = (float) Math.pow(((scrollY - scrollOffset) * 1f / scrollThreshold), 3);
			}
			titleBar.setAlpha(alpha);
			titleView.setAlpha(alpha);
			updateBackButton(false, alpha);
		}
	}

	void updateBackButton(boolean titleBarVisible, float alpha) {
		if (titleBarVisible) {
			applyBackButtonStyle(backButton, 1.0f, 0, backButtonBackground, false);
		} else {
			// The translation shrinks from the full offset to 0 as alpha rises; with an offset of
			// 16 and alpha 0.125 it is (int)(0.875*16) = 14.
			applyBackButtonStyle(backButton, alpha, (int) ((1.0f - alpha) * 1.0f * (float) actionBarOffset), backButtonBackground, false);
		}
	}

	void applyBackButtonStyle(View backButton, float alpha, int translation, int backButtonBackground, boolean overrideBackgroundResource) {
		if (!overrideBackgroundResource) {
			// Below alpha 1, the default background fades inversely to the bar; alpha 0.125 gives
			// (int)(0.875*255) = 223.
			if (alpha == 1.0f) {
				backButton.setBackgroundResource(DrawableIds.actionBarButtonBackgroundMorphed);
			} else {
				backButton.setBackgroundResource(backButtonBackground);
				backButton.getBackground().setAlpha((int) ((1.0f - alpha) * 1.0f * 255.0f));
			}
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
		// The top margin moves from actionBarOffset at alpha 0 to topInset at alpha 1; with an
		// offset of 16, an inset of 8 and alpha 0.125 it is (int)(0.875*8)+8 = 15.
		params.setMargins(0, (int) ((1f - alpha) * (actionBarOffset - topInset)) + topInset, 0, 0);
		backButton.setTranslationX(translation);
		backButton.setLayoutParams(params);
	}

	public void setBackBtnImage(int backButtonDrawable) {
		((ImageButton)backButton).setImageResource(backButtonDrawable);
	}

	public void setBackButtonBackgroundResource(int backButtonDrawable) {
		// Stored so that later scroll updates keep using this drawable.
		this.backButtonBackground = backButtonDrawable;
		backButton.setBackgroundResource(backButtonDrawable);
	}

	/**
	 * Sets the scroll offset at which the action bar starts to morph.
	 */
	public void setStartMorphingScrollOffset(int offset) {
		// Read only on the next scroll or restore, so the bar does not change right away.
		this.scrollOffset = offset;
	}

	/**
	 * onScroll receives the raw scrollY after the alpha has been updated.
	 */
	public interface ActionBarListener {
		public void onBack();

		public void onScroll(int scrollY);
	}
}
