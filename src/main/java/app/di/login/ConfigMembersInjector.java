/*
 * Static helper that sets the ConfigProvider field of a SignUpFragment directly from the given
 * instance.
 */
package app.di.login;

import com.mivobex.data.ConfigProvider;

import dagger.MembersInjector;

public abstract class ConfigMembersInjector implements MembersInjector<SignUpFragment> {
   public static void injectConfigProvider(SignUpFragment instance, ConfigProvider configProvider) {
      instance.configProvider = configProvider;
   }
}
