/*
 * Base screen for Facebook sign-in that owns a FacebookLoginPresenter, shows a city picker when
 * the presenter hands it cities, and starts the Facebook login once a city is confirmed. The
 * presenter is created when the view first appears and is kept when the view is recreated. View
 * teardown only disposes the presenter's work, while fragment destruction detaches and drops it.
 * Facebook results come back through onActivityResult and are passed on to the presenter's
 * callback manager.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import com.facebook.login.LoginManager;
import com.renrinex.base.models.City;
import androidx.viewbinding.ViewBinding;
import presenter.BasePresenter;

import java.util.Arrays;
import java.util.List;

public abstract class BaseLoginFragment<B extends ViewBinding, L, P extends BasePresenter>
	extends BaseSupportScreenFragment<B, L, P> implements LoginView {

	/**
	 * Email is requested because the presenter rejects any profile without an email.
	 */
	private static final String[] LOGIN_PERMISSIONS =
		{ "email", "public_profile" };

	protected FacebookLoginPresenter loginPresenter;

	/**
	 * Skips the UI updates once the screen is no longer active.
	 */
	void handleLoginError() {
		if (isActive()) {
			hideProgress();
			showError(getString(StringResources.loginErrorMessage));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets the Facebook callback registered by the presenter see the login outcome.
		loginPresenter.getCallbackManager().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		if (loginPresenter != null) {
			loginPresenter.detachView();
			loginPresenter = null;
		}
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		if (loginPresenter != null) {
			loginPresenter.dispose();
		}
		super.onDestroyView();
	}

	@Override
	public void showCities(List<City> cities) {
		CityPickerFragment fragment = CityPickerFragment.newInstance(cities);
		fragment.setCallback(new CityPickerFragment.CityListener() {
			@Override
			void onCityConfirmed(City city, boolean acceptMarketingCommunications) {
				if (loginPresenter != null) {
					// City and opt-in are stored before the login starts, so the later sign-in
					// request carries them.
					loginPresenter.setCityAndOptIn(city.getId(), acceptMarketingCommunications);
					LoginManager.getInstance()
						.logInWithReadPermissions(BaseLoginFragment.this, Arrays.asList(LOGIN_PERMISSIONS));
				}
			}
		});
		fragment.showSafely(getParentFragmentManager());
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The null check keeps one presenter across view recreation, since onDestroyView does not
		// clear the field.
		if (loginPresenter == null) {
			loginPresenter = new FacebookLoginPresenter(this);
		}
	}
}
