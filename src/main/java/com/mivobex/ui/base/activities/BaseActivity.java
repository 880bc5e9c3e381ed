package com.mivobex.ui.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Fade;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionSet;

import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.login.LoginActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import app.fragment.ext.DialogUtils;

import res.AnimIds;
import res.IntegerIds;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import analytics.AnalyticsTracker;

public abstract class BaseActivity extends AppCompatActivity {
	static {
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	/**
	 * Replaces the container content without a back-stack entry. The slide-down enter animation is
	 * used only when fadeOut is true; 0 means none.
	 */
	protected void replaceFragment(Fragment fragment, boolean fadeOut) {
		getSupportFragmentManager()
				.beginTransaction()
				.setCustomAnimations(fadeOut ? AnimIds.animationFragmentSlideDown : 0, 0)
				.replace(ViewIds2.fragmentContainer, fragment, fragment.getClass().getName())
				.commit();
	}

	protected int getLayoutResId() {
		return ResourceIds.baseLayout;
	}

	/**
	 * Check if a fragment is visible.
	 *
	 * @param tag the fragments tag
	 * @return true if visible
	 */
	public boolean isFragmentVisible(String tag) {
		// Returns false when no fragment carries this tag.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
		return fragment != null && fragment.isVisible() && !fragment.isRemoving() && !fragment.isDetached();
	}

	/**
	 * When the user logs out, clear all storage and go to login screen
	 */
	public void logout() {
		PreferencesManager.getInstance().clearAll();
		AnalyticsTracker.getInstance().trackUserLogout();
    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId("guest");
		LoginActivity.start(this);
		// finish() comes last so this activity is removed only after the login screen is started.
		finish();
	}

	/**
	 * Starts the app again from the splash screen in a new, cleared task (after a session or
	 * account error), then finishes this activity.
	 */
	public void restartApp() {
		Intent intent = new Intent(this, SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Show a fragment inside of this activity
	 *
	 * @param fragment fragment to display
	 */
	public void showFragment(Fragment fragment) {
		showFragmentWithSharedView(fragment, true, null);
	}

	/**
	 * Show a fragment inside of this activity
	 *
	 * @param fragment        fragment to display
	 * @param addToBackStack  should this fragment be added to the back stack?
	 */
	public void showFragmentWithBackStack(Fragment fragment, boolean addToBackStack) {
		showFragmentWithSharedView(fragment, addToBackStack, null);
	}

	/**
	 * Show a fragment with an optional shared view transition
	 *
	 * @param fragment        fragment to display
	 * @param addToBackStack  should this fragment be added to the back stack?
	 * @param sharedView      shared view (could be null)
	 */
	public void showFragmentWithSharedView(Fragment fragment, boolean addToBackStack,
										   View sharedView) {
		// The fragment's class name serves as both the container tag and the back-stack name.
		showFragmentWithTransition(fragment, addToBackStack, sharedView,
				fragment.getClass().getName());
	}

	public void showFragmentWithTransition(Fragment fragment, boolean addToBackStack,
										   View sharedView, String transitionTag) {
		// The animations are enter, exit, popEnter and popExit: slide down on show, slide up when
		// popped, none otherwise.
		final FragmentTransaction transaction =
				getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(AnimIds.animationFragmentSlideDown,
								0,
								0,
								AnimIds.animationFragmentSlideUp)
						.replace(ViewIds2.fragmentContainer, fragment, transitionTag);

		// The shared element is registered under the view's own transition name, so the view needs
		// one set.
		if (sharedView != null) {
			TransitionSet transitionSet = new TransitionSet();

			transitionSet.addTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.move));
      // The duration is in milliseconds, taken from an integer resource.
      int millisecond = getResources().getInteger(IntegerIds.transitionDuration);
			transitionSet.setDuration(millisecond);

			fragment.setSharedElementEnterTransition(transitionSet);
			fragment.setEnterTransition(new Fade());

			transaction.addSharedElement(sharedView, sharedView.getTransitionName());
		}

		if (addToBackStack) {
			// Naming the entry lets a later pop target this tag.
			transaction.addToBackStack(transitionTag);
		}

    if (fragment.isStateSaved() || getSupportFragmentManager().isStateSaved()) {
      transaction.commitAllowingStateLoss();
    } else {
      transaction.commit();
    }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(getLayoutResId());
		// Zero animations suppress the window transition on entering.
		overridePendingTransition(0, 0);

		AnalyticsTracker.getInstance().trackActivityCreated(this);

		// This runs on every onCreate, including recreation of the activity.
		DialogUtils.applyDefaultSystemBarColors(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsTracker.getInstance().onActivityDeactivated(this);
	}
}
