package com.mivobex.ui.features.login;

import app.deeplink3.DeepLinkHandler;
import app.init.AppInitializer;
import dagger.MembersInjector;

public abstract class LoginActivityMembersInjector implements MembersInjector {

  /**
   * Assigns package-private fields directly, so those fields must stay non-private and in this
   * package.
   */
  public static void setPresenter(LoginActivity instance, DeepLinkHandler presenter) {
    instance.presenter = presenter;
  }

  public static void setLoginFlow(LoginActivity instance, AppInitializer loginFlow) {
    instance.loginFlow = loginFlow;
  }
}
