/*
 * Static helpers that assign the Facebook callback manager and the login manager to a
 * LoginFragment's fields during dependency injection. Each method sets one field directly.
 */
package app.login;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import dagger.MembersInjector;

public abstract class FacebookLoginInjector implements MembersInjector<LoginFragment> {

	public static void injectCallbackManager(LoginFragment fragment, CallbackManager callbackManager) {
		fragment.callbackManager = callbackManager;
	}

	public static void injectLoginManager(LoginFragment fragment, LoginManager loginManager) {
		fragment.loginManager = loginManager;
	}
}
