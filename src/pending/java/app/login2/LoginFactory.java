package app.login2;

import analytics.AnalyticsTracker;

import api.ApiService;

import app.startup.AppPlugin;

import com.facebook.j_2;
import com.facebook.login.x_2;

import xv.a_2;

import zs.d_2;

/**
 * Each get() call reads all five providers again and builds a new SignInViewModel; nothing is
 * cached here.
 */
public final class LoginFactory implements d_2 
{
	private final a_2 facebookLoginProvider;
	
	private final a_2 sessionProvider;
	
	private final a_2 profileProvider;
	
	private final a_2 loginManagerProvider;
	
	private final a_2 settingsProvider;
	
	public LoginFactory(a_2 facebookLoginProvider,
			a_2 sessionProvider, a_2 profileProvider, a_2 loginManagerProvider,
			a_2 settingsProvider) 
	{
		this.facebookLoginProvider = facebookLoginProvider;
		this.sessionProvider = sessionProvider;
		this.profileProvider = profileProvider;
		this.loginManagerProvider = loginManagerProvider;
		this.settingsProvider = settingsProvider;
	}
	
	@Override
	public SignInViewModel get() {
		// The casts fix which provider feeds which argument. Passing the providers in another
		// order fails with ClassCastException at get(), not at construction.
		return createPresenter(
				(x_2) facebookLoginProvider.get(),
				(AnalyticsTracker) sessionProvider.get(),
				(j_2) profileProvider.get(),
				(AppPlugin) loginManagerProvider.get(),
				(ApiService) settingsProvider.get());
	}
	
	public static LoginFactory create(a_2 facebookLoginProvider,
			a_2 sessionProvider, a_2 profileProvider, a_2 loginManagerProvider,
			a_2 settingsProvider) {
		return new LoginFactory(facebookLoginProvider, sessionProvider, profileProvider, loginManagerProvider, settingsProvider);
	}
	
	/**
	 * Static so a view model can be built straight from instances, without providers.
	 */
	public static SignInViewModel createPresenter(
			x_2 facebookLoginManager, 
			AnalyticsTracker sessionManager,
			j_2 profileTracker, 
			AppPlugin appManager,
			ApiService settingsManager) 
	{
		return new SignInViewModel(facebookLoginManager,
				sessionManager, profileTracker, appManager, settingsManager);
	}
}
