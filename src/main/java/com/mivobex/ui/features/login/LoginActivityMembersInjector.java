/*
 * Assigns LoginActivity's two package-private injected fields through static setters, which is why
 * those fields cannot be private.
 */
package com.mivobex.ui.features.login;

import app.deeplink3.DeepLinkHandler;
import app.init.AppInitializer;
import dagger.MembersInjector;

public abstract class LoginActivityMembersInjector implements MembersInjector {

  public static void setDeepLinkHandler(LoginActivity instance, DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void setLoginFlow(LoginActivity instance, AppInitializer loginFlow) {
    instance.loginFlow = loginFlow;
  }
}
