/*
 * Dagger factory that builds a SignInViewModel from five untyped providers. Each get() call pulls
 * one value from every provider, casts it to its expected type and hands all five to
 * createViewModel, which calls the view-model constructor in the same argument order. A provider
 * supplying the wrong type fails there with ClassCastException. create is a static alternative to
 * the constructor, and createViewModel lets code build the view model from dependencies it already
 * holds.
 */
package app.login2;

import analytics.AnalyticsTracker;

import api.ApiService;

import app.startup.AppPlugin;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginFactory implements Factory 
{
	private final Provider loginManagerProvider;
	
	private final Provider analyticsProvider;
	
	private final Provider callbackManagerProvider;
	
	private final Provider appPluginProvider;
	
	private final Provider apiServiceProvider;
	
	/**
	 * Providers must be passed in exactly this order; they are only stored here and are first
	 * resolved in get().
	 */
	public LoginFactory(Provider loginManagerProvider,
			Provider analyticsProvider, Provider callbackManagerProvider, Provider appPluginProvider,
			Provider apiServiceProvider) 
	{
		this.loginManagerProvider = loginManagerProvider;
		this.analyticsProvider = analyticsProvider;
		this.callbackManagerProvider = callbackManagerProvider;
		this.appPluginProvider = appPluginProvider;
		this.apiServiceProvider = apiServiceProvider;
	}
	
	@Override
	public SignInViewModel get() {
		return createViewModel(
				(LoginManager) loginManagerProvider.get(),
				(AnalyticsTracker) analyticsProvider.get(),
				(CallbackManager) callbackManagerProvider.get(),
				(AppPlugin) appPluginProvider.get(),
				(ApiService) apiServiceProvider.get());
	}
	
	public static LoginFactory create(Provider loginManagerProvider,
			Provider analyticsProvider, Provider callbackManagerProvider, Provider appPluginProvider,
			Provider apiServiceProvider) {
		return new LoginFactory(loginManagerProvider, analyticsProvider, callbackManagerProvider, appPluginProvider, apiServiceProvider);
	}
	
	public static SignInViewModel createViewModel(
			LoginManager loginManager, 
			AnalyticsTracker tracker,
			CallbackManager callbackManager, 
			AppPlugin appPlugin,
			ApiService apiService) 
	{
		return new SignInViewModel(loginManager,
				tracker, callbackManager, appPlugin, apiService);
	}
}
