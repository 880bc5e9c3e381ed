package app.login2;

import analytics.AnalyticsTracker;

import api.ApiService;

import app.startup.AppPlugin;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() call reads all five providers again and builds a new SignInViewModel; nothing is
 * cached here.
 */
public final class LoginFactory implements Factory 
{
	private final Provider facebookLoginProvider;
	
	private final Provider sessionProvider;
	
	private final Provider profileProvider;
	
	private final Provider loginManagerProvider;
	
	private final Provider settingsProvider;
	
	public LoginFactory(Provider facebookLoginProvider,
			Provider sessionProvider, Provider profileProvider, Provider loginManagerProvider,
			Provider settingsProvider) 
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
				(LoginManager) facebookLoginProvider.get(),
				(AnalyticsTracker) sessionProvider.get(),
				(CallbackManager) profileProvider.get(),
				(AppPlugin) loginManagerProvider.get(),
				(ApiService) settingsProvider.get());
	}
	
	public static LoginFactory create(Provider facebookLoginProvider,
			Provider sessionProvider, Provider profileProvider, Provider loginManagerProvider,
			Provider settingsProvider) {
		return new LoginFactory(facebookLoginProvider, sessionProvider, profileProvider, loginManagerProvider, settingsProvider);
	}
	
	/**
	 * Static so a view model can be built straight from instances, without providers.
	 */
	public static SignInViewModel createPresenter(
			LoginManager facebookLoginManager, 
			AnalyticsTracker sessionManager,
			CallbackManager profileTracker, 
			AppPlugin appManager,
			ApiService settingsManager) 
	{
		return new SignInViewModel(facebookLoginManager,
				sessionManager, profileTracker, appManager, settingsManager);
	}
}
