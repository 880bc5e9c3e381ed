package app.di.login;

import com.facebook.j_2;
import com.facebook.login.x_2;

import analytics.AnalyticsTracker;

import app.startup.AppPlugin;

import api.ApiService;

import xv.a_2;

import zs.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginFragmentFactory implements d_2<LoginViewModel> {
  private final a_2<x_2> loginManagerProvider;

  private final a_2<com.facebook.j_2> callbackManagerProvider;

  private final a_2<AnalyticsTracker> analyticsTrackerProvider;

  private final a_2<AppPlugin> appPluginProvider;

  private final a_2<ApiService> apiServiceProvider;

  // The constructor, create and newInstance all take the dependencies in the same order as the
  // LoginViewModel constructor.
  public LoginFragmentFactory(a_2<x_2> loginManagerProvider,
      a_2<com.facebook.j_2> callbackManagerProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<AppPlugin> appPluginProvider,
      a_2<ApiService> apiServiceProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.callbackManagerProvider = callbackManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appPluginProvider = appPluginProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers are resolved left to right, in argument order.
    return newInstance(loginManagerProvider.get(), callbackManagerProvider.get(), analyticsTrackerProvider.get(), appPluginProvider.get(), apiServiceProvider.get());
  }

  public static LoginFragmentFactory create(a_2<x_2> loginManagerProvider,
      a_2<com.facebook.j_2> callbackManagerProvider,
      a_2<AnalyticsTracker> analyticsTrackerProvider, a_2<AppPlugin> appPluginProvider,
      a_2<ApiService> apiServiceProvider) {
    return new LoginFragmentFactory(loginManagerProvider, callbackManagerProvider, analyticsTrackerProvider, appPluginProvider, apiServiceProvider);
  }

  public static LoginViewModel newInstance(x_2 loginManager, j_2 callbackManager,
      AnalyticsTracker analyticsTracker, AppPlugin appPlugin, ApiService apiService) {
    return new LoginViewModel(loginManager, callbackManager, analyticsTracker, appPlugin, apiService);
  }
}
