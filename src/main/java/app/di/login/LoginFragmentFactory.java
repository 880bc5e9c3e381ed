/*
 * Creates SignUpViewModel instances for Dagger from five dependencies: a login manager, a callback
 * manager, an analytics tracker, the AppPlugin and the ApiService. The factory holds one provider
 * per dependency. On each get it asks all five for a value and passes them to newInstance, which
 * calls the view model's constructor in the same argument order. The static create builds the
 * factory from the providers.
 */
package app.di.login;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import analytics.AnalyticsTracker;

import app.startup.AppPlugin;

import api.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginFragmentFactory implements Factory<SignUpViewModel> {
  // There is one provider per constructor argument of SignUpViewModel, and each is resolved only
  // when get runs.
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<CallbackManager> callbackManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AppPlugin> appPluginProvider;

  private final Provider<ApiService> apiServiceProvider;

  public LoginFragmentFactory(Provider<LoginManager> loginManagerProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AppPlugin> appPluginProvider,
      Provider<ApiService> apiServiceProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.callbackManagerProvider = callbackManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appPluginProvider = appPluginProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SignUpViewModel get() {
    // A fresh SignUpViewModel is built on every call; nothing is cached here.
    return newInstance(loginManagerProvider.get(), callbackManagerProvider.get(), analyticsTrackerProvider.get(), appPluginProvider.get(), apiServiceProvider.get());
  }

  public static LoginFragmentFactory create(Provider<LoginManager> loginManagerProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AppPlugin> appPluginProvider,
      Provider<ApiService> apiServiceProvider) {
    return new LoginFragmentFactory(loginManagerProvider, callbackManagerProvider, analyticsTrackerProvider, appPluginProvider, apiServiceProvider);
  }

  public static SignUpViewModel newInstance(LoginManager loginManager, CallbackManager callbackManager,
      AnalyticsTracker analyticsTracker, AppPlugin appPlugin, ApiService apiService) {
    return new SignUpViewModel(loginManager, callbackManager, analyticsTracker, appPlugin, apiService);
  }
}
