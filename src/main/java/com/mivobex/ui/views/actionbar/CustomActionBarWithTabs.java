/*
 * Adds a TabLayout and a sticky header to the action-button bar; the header appears once scrolling
 * passes a separate tabs threshold. setupTabs wires the tabs to a ViewPager, or disables them when
 * there is at most one page. The tabs threshold is saved in its own Bundle that wraps the parent's
 * state, and restore unwraps it in reverse order.
 */
package com.mivobex.ui.views.actionbar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources3.DrawableIds;
import app.resources3.ViewIds2;

import app.ui.binding.TabbedScreenBinding;

public class CustomActionBarWithTabs<B extends androidx.viewbinding.ViewBinding> extends CustomActionBarWithActionBtns<B> {
	protected final View stickyHeader = findViewById(ViewIds2.stickyHeader);
	protected final TabLayout tabLayout = findViewById(ViewIds2.tabLayout);
	protected final View tabsBackground = findViewById(ViewIds2.titleBar);
	protected boolean tabsDisabled;
	private float tabsScrollThreshold;

	public CustomActionBarWithTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected B createBinding(LayoutInflater inflater, ViewGroup container) {
		return (B) TabbedScreenBinding.inflate(inflater, container, true);
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// Restored before super so that the updateAlphaForScroll call made during the parent's
			// restore compares against the saved threshold.
			tabsScrollThreshold = bundle.getFloat("threshold_state");
			state = bundle.getParcelable("super_state");
		}

		super.onRestoreInstanceState(state);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("super_state", super.onSaveInstanceState());
		state.putFloat("threshold_state", tabsScrollThreshold);
		return state;
	}

	@Override
	void updateAlphaForScroll(float scrollY) {
		super.updateAlphaForScroll(scrollY);

		if (!tabsDisabled) {
			// A scrollY exactly equal to the threshold changes nothing, and the isShown checks
			// avoid repeated visibility changes.
			if (scrollY > tabsScrollThreshold && !stickyHeader.isShown()) {
				stickyHeader.setVisibility(VISIBLE);
			} else if (scrollY < tabsScrollThreshold && stickyHeader.isShown()) {
				stickyHeader.setVisibility(GONE);
			}
		}
	}

	public void setupTabs(ViewPager viewPager, TabLayout.OnTabSelectedListener tabSelectedListener) {
		// The pager's adapter must be set before this call; with one page, the tabs are disabled
		// and the sticky header is never toggled.
		if (viewPager.getAdapter().getCount() > 1) {
			tabLayout.setupWithViewPager(viewPager);
			tabLayout.addOnTabSelectedListener(tabSelectedListener);
		} else {
			tabsDisabled = true;
			tabsBackground.setBackgroundResource(DrawableIds.titleBarBackgroundNoTabs);
		}
	}

	public float getTabsScrollThreshold() {
		return tabsScrollThreshold;
	}

	public void setTabsScrollThreshold(float threshold) {
		// Takes effect on the next scroll update.
		this.tabsScrollThreshold = threshold;
	}
}
